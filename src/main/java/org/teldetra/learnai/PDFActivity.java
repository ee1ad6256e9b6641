/*
 * Shows a slice of the bundled learnai.pdf asset for the list entry opened from MainAdapter, with
 * a banner ad and, for some entries, an interstitial ad shown on leaving. onCreate reads the
 * entry's index and title from the launching Intent, sets up both ads and then calls decision,
 * which maps the index to a fixed page range and may start loading the interstitial. The
 * interstitial is shared state: decision loads it, and the up-arrow and back handlers show it only
 * once loading has finished. decision must run after mInterstitialAd is created, since many of its
 * cases call loadAd on it.
 */
package org.teldetra.learnai;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.Toast;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class PDFActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate before decision runs, and every case in decision uses it.
     */
    PDFView pdfView;
    /**
     * Created once per activity, but only decision starts a load, so an entry whose case has no
     * loadAd call never shows it on exit.
     */
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);

        // Shows the up arrow; a tap on it reaches onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        pdfView = findViewById(R.id.pdfViewer);

        // Fallback for an Intent with no extras at all: 100 matches no case in decision, so no
        // pages load and no interstitial is requested.
        int position = 100;
        String name = getString(R.string.app_name);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // If extras exist but lack this key, Bundle.getInt returns 0 and the first entry's
            // pages are shown.
            position = extras.getInt("position");
            name = extras.getString("name");
        }
        setTitle(name);

        mAdView = findViewById(R.id.adView2);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner loads for every entry, whatever the position.
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        // The unit id is set here, before decision can call loadAd.
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial));

        decision(position);

        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);

                // Only load failures are reported, as a short toast with the ad SDK's error code;
                // the pages still display without the ad.
                Toast.makeText(getApplicationContext(), "Int ErrorCode: " + errorCode, Toast.LENGTH_SHORT).show();
            }
        });
    }

    // Shows the PDF pages for the chosen list entry; some entries also preload an interstitial ad.
    void decision(int position) {
        // Cases cover indices 0 to 48 in list order. Their page ranges run from 3 up to 100 with
        // no gaps or overlaps, each starting one past the previous range's end, so adding or
        // reordering an entry means shifting every later case. Any index outside 0 to 48,
        // including the fallback 100, matches nothing: no pages and no ad.
        switch (position) {
            // Example: the first list entry (index 0) shows three pages, 3, 4 and 5, and preloads
            // the interstitial.
            case 0:
                pdfView.fromAsset("learnai.pdf").pages(3, 4, 5).load();
                // Only 21 of the 49 cases call loadAd: every even index from 0 to 18, then 22, 26,
                // 29, 30, 32, 34, 36, 38, 42, 46 and 48.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                break;
            // Without a loadAd call the interstitial stays unloaded, so leaving this entry shows
            // no ad.
            case 1:
                pdfView.fromAsset("learnai.pdf").pages(6, 7).load();
                break;
            case 2:
                pdfView.fromAsset("learnai.pdf").pages(8, 9, 10).load();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                break;
            case 3:
                pdfView.fromAsset("learnai.pdf").pages(11, 12, 13).load();
                break;
            case 4:
                pdfView.fromAsset("learnai.pdf").pages(14, 15).load();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                break;
            case 5:
                pdfView.fromAsset("learnai.pdf").pages(16, 17, 18, 19).load();
                break;
            // An entry may map to a single page; pages takes any number of page indices.
            case 6:
                pdfView.fromAsset("learnai.pdf").pages(20).load();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                break;
            case 7:
                pdfView.fromAsset("learnai.pdf").pages(21, 22).load();
                break;
            case 8:
                pdfView.fromAsset("learnai.pdf").pages(23, 24, 25).load();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                break;
            case 9:
                pdfView.fromAsset("learnai.pdf").pages(26, 27, 28, 29).load();
                break;
            case 10:
                pdfView.fromAsset("learnai.pdf").pages(30, 31).load();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                break;
            case 11:
                pdfView.fromAsset("learnai.pdf").pages(32).load();
                break;
            case 12:
                pdfView.fromAsset("learnai.pdf").pages(33).load();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                break;
            case 13:
                pdfView.fromAsset("learnai.pdf").pages(34).load();
                break;
            // Five pages, 35 to 39, the same width as indices 35 and 36.
            case 14:
                pdfView.fromAsset("learnai.pdf").pages(35, 36, 37, 38, 39).load();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                break;
            case 15:
                pdfView.fromAsset("learnai.pdf").pages(40, 41).load();
                break;
            case 16:
                pdfView.fromAsset("learnai.pdf").pages(42, 43).load();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                break;
            case 17:
                pdfView.fromAsset("learnai.pdf").pages(44, 45).load();
                break;
            case 18:
                pdfView.fromAsset("learnai.pdf").pages(46, 47).load();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                break;
            // Indices 19 to 21 form a run with no ad loads, as do 23 to 25, 39 to 41 and 43 to 45.
            case 19:
                pdfView.fromAsset("learnai.pdf").pages(48, 49).load();
                break;
            case 20:
                pdfView.fromAsset("learnai.pdf").pages(50, 51).load();
                break;
            case 21:
                pdfView.fromAsset("learnai.pdf").pages(52, 53).load();
                break;
            case 22:
                pdfView.fromAsset("learnai.pdf").pages(54, 55).load();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                break;
            case 23:
                pdfView.fromAsset("learnai.pdf").pages(56, 57).load();
                break;
            case 24:
                pdfView.fromAsset("learnai.pdf").pages(58, 59).load();
                break;
            case 25:
                pdfView.fromAsset("learnai.pdf").pages(60, 61).load();
                break;
            case 26:
                pdfView.fromAsset("learnai.pdf").pages(62).load();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                break;
            case 27:
                pdfView.fromAsset("learnai.pdf").pages(63, 64).load();
                break;
            case 28:
                pdfView.fromAsset("learnai.pdf").pages(65).load();
                break;
            // Indices 29 and 30 are neighbouring entries that both preload, unlike the alternating
            // pattern at the start.
            case 29:
                pdfView.fromAsset("learnai.pdf").pages(66, 67).load();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                break;
            case 30:
                pdfView.fromAsset("learnai.pdf").pages(68).load();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                break;
            case 31:
                pdfView.fromAsset("learnai.pdf").pages(69).load();
                break;
            case 32:
                pdfView.fromAsset("learnai.pdf").pages(70).load();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                break;
            case 33:
                pdfView.fromAsset("learnai.pdf").pages(71, 72).load();
                break;
            case 34:
                pdfView.fromAsset("learnai.pdf").pages(73, 74).load();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                break;
            case 35:
                pdfView.fromAsset("learnai.pdf").pages(75, 76, 77, 78, 79).load();
                break;
            case 36:
                pdfView.fromAsset("learnai.pdf").pages(80, 81, 82, 83, 84).load();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                break;
            case 37:
                pdfView.fromAsset("learnai.pdf").pages(85).load();
                break;
            case 38:
                pdfView.fromAsset("learnai.pdf").pages(86, 87).load();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                break;
            case 39:
                pdfView.fromAsset("learnai.pdf").pages(88).load();
                break;
            case 40:
                pdfView.fromAsset("learnai.pdf").pages(89).load();
                break;
            case 41:
                pdfView.fromAsset("learnai.pdf").pages(90).load();
                break;
            case 42:
                pdfView.fromAsset("learnai.pdf").pages(91).load();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                break;
            case 43:
                pdfView.fromAsset("learnai.pdf").pages(92).load();
                break;
            case 44:
                pdfView.fromAsset("learnai.pdf").pages(93, 94).load();
                break;
            case 45:
                pdfView.fromAsset("learnai.pdf").pages(95, 96).load();
                break;
            case 46:
                pdfView.fromAsset("learnai.pdf").pages(97, 98).load();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                break;
            case 47:
                pdfView.fromAsset("learnai.pdf").pages(99).load();
                break;
            // The last case ends the ranges at page 100; a new entry after it would start at 101.
            case 48:
                pdfView.fromAsset("learnai.pdf").pages(100).load();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the up arrow is handled here; other menu items go to the superclass.
        if(item.getItemId() == android.R.id.home){
            // isLoaded is false while a load is still pending, after a failed load, or when
            // decision never started one; in those cases the activity just closes.
            if(mInterstitialAd.isLoaded()){
                // finish is called before show, so the activity is already closing when the
                // interstitial appears over the previous screen.
                this.finish();
                mInterstitialAd.show();
            }else {
                this.finish();
            }
            // Returning true marks the up tap as handled, so the superclass does not act on it as
            // well.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The same rule applies as for the up arrow: default back handling closes the activity,
        // and a ready interstitial is shown after that.
        if(mInterstitialAd.isLoaded()){
            super.onBackPressed();
            mInterstitialAd.show();
        }else{
            super.onBackPressed();
        }
    }
}
