/*
 * Robolectric tests that drive the app as a user does. Each test starts it from its launcher
 * intent through Start.launch, reads rows off the RecyclerView, types into the action bar's search
 * view, taps rows to capture the intent for PDFActivity, and builds PDFActivity from that intent.
 * The helpers share the main and list fields, so launch must run before search, row or tap; open
 * calls launch itself. Filter results and the interstitial's failure callback arrive on the main
 * looper, so the helpers idle it before anything is asserted.
 */
package org.teldetra.learnai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/** The app's jobs, each started where a user starts it. */
@RunWith(RobolectricTestRunner.class)
public class LearnAiTest {

    private MainActivity main;
    private RecyclerView list;

    private void launch() throws Exception {
        main = Start.launch();
        list = main.findViewById(R.id.recyclerView);
    }

    /** Types the query into the action bar's search box and waits for the list to show count rows. */
    private void search(String query, int count) throws Exception {
        SearchView searchView = main.findViewById(R.id.action_search);
        searchView.setIconified(false);
        // Passing false only sets the text, so onQueryTextChange fires and onQueryTextSubmit does
        // not.
        searchView.setQuery(query, false);
        // Polls up to 500 times at 10 ms, about five seconds, and idles the main looper each time
        // so the filter's results reach the adapter; it stops early once the count matches.
        for (int i = 0; i < 500 && list.getAdapter().getItemCount() != count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Extra looper time lets the RecyclerView lay out the new rows, so their view holders
        // exist when row reads them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(count, list.getAdapter().getItemCount());
    }

    private String row(int index) {
        // A row that is not laid out has no view holder, so this throws a NullPointerException.
        return ((TextView) list.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.name)).getText().toString();
    }

    private Intent tap(int index) {
        list.findViewHolderForAdapterPosition(index).itemView.performClick();
        // Robolectric records the started intent instead of launching an activity, and this
        // returns it for inspection.
        return shadowOf(main).getNextStartedActivity();
    }

    private PDFActivity open(int index) throws Exception {
        launch();
        PDFActivity pdf = Robolectric.buildActivity(PDFActivity.class, tap(index)).setup().get();
        // Runs callbacks that were posted during setup, such as the interstitial's failure report,
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return pdf;
    }

    @Test
    public void startListsTheBooksEntriesInOrder() throws Exception {
        launch();
        assertEquals(49, list.getAdapter().getItemCount());
        assertEquals("What Is Artificial Intelligence", row(0));
        assertEquals("A Short History of AI", row(1));
    }

    @Test
    public void searchFiltersByCaseInsensitiveTrimmedSubstringAndClearingShowsAll() throws Exception {
        launch();
        search("  NEURAL ", 1);
        assertEquals("Neural Networks", row(0));
        search("", 49);
        assertEquals("What Is Artificial Intelligence", row(0));
    }

    @Test
    public void tapOpensTheTappedEntryAlsoAfterASearch() throws Exception {
        launch();
        Intent opened = tap(1);
        assertEquals(PDFActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("position", -1));
        assertEquals("A Short History of AI", opened.getStringExtra("name"));

        search("robot", 1);
        opened = tap(0);
        // After filtering, row 0 carries its position in the full list, 38, not its filtered
        // position 0.
        assertEquals(38, opened.getIntExtra("position", -1));
        assertEquals("Robotics", opened.getStringExtra("name"));
    }

    @Test
    public void readingAnEntryShowsItsPagesUnderItsTitleAndUpCloses() throws Exception {
        PDFActivity pdf = open(5);
        assertEquals("Heuristic Search", pdf.getTitle().toString());
        // Four consecutive pages of stripped text, each page ending in a newline.
        assertEquals("Heuristic Search\n17\nHeuristic Search\n18\nHeuristic Search\n19\nHeuristic Search\n20\n",
                ((TextView) pdf.findViewById(R.id.pdfViewer)).getText().toString());
        assertTrue((pdf.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // Selecting the home item must finish the activity.
        pdf.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(pdf.isFinishing());
    }

    @Test
    public void openedWithNoExtrasItShowsTheAppsNameAndNothingElse() {
        PDFActivity pdf = Robolectric.buildActivity(PDFActivity.class).setup().get();
        // Built without an intent, so neither the name extra nor the position extra exists.
        assertEquals("Learn AI", pdf.getTitle().toString());
        assertEquals("", ((TextView) pdf.findViewById(R.id.pdfViewer)).getText().toString());
    }

    @Test
    public void aFailedInterstitialLoadShowsItsErrorCodeAndBackCloses() throws Exception {
        open(0);
        // The interstitial's posted failure reports error code 2, and the toast shows that code
        // once open has idled the looper.
        assertEquals("Int ErrorCode: 2", ShadowToast.getTextOfLatestToast());

        // Clears the earlier toast, so the null check covers only the opening of entry 1.
        ShadowToast.reset();
        PDFActivity pdf = open(1);
        assertNull(ShadowToast.getLatestToast());
        pdf.onBackPressed();
        assertTrue(pdf.isFinishing());
    }
}
