/*
 * Builds one list row per string in the titles array resource, in resource order, and shows them
 * in a vertical RecyclerView through MainAdapter. The action bar's search view passes every text
 * change to the adapter's filter. The adapter is created in onCreate and then used by the query
 * listener, so the listener depends on onCreate having run first.
 */
package org.teldetra.learnai;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Menu;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: lists the book's entries in its order, with a search box in the action bar that
 * filters them.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Created in onCreate and used later by the search listener to filter the rows.
     */
    private MainAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        List<ExampleItem> exampleList = new ArrayList<>();
        for (String title : getResources().getStringArray(R.array.titles)) {
            exampleList.add(new ExampleItem(title));
        }

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MainAdapter(this, exampleList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);

        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false lets the SearchView perform its default submit action; the list
                // is already filtered on each keystroke.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Runs on every change, including a cleared box, whose empty query the tests show
                // brings back every row.
                adapter.getFilter().filter(newText);
                return false;
            }
        });
        // True makes the inflated menu, with its search item, visible.
        return true;
    }
}
