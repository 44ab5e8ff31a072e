/*
 * Builds the screen that lists quiz series by name. It first picks the light or dark theme and
 * inflates the layout. If the device is offline it shows a message bar and stops, so no banner,
 * list or click listener is set up. Otherwise, when n01_MainActivity.showBanners is set, it adds
 * an adaptive banner sized to the screen width in dp. It then binds the static
 * n03_activityMode.seriesList to the list view and hands item clicks to an ItemClickHandler.
 */
package com.selderex.concourssante;

import network.NetworkState;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;

import app.quiz.ItemClickHandler;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import compat.CompatDelegate;

import messages.MessageBar;

import android.app.Activity;

/**
 * Lists the series names from n03_activityMode.seriesList and passes item clicks to
 * ItemClickHandler.
 */
public class n04_activityQsSeries extends Activity {
    public ListView seriesListView ;
    public int firstQuestionIndex;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setTheme has to run before setContentView, or the inflated views keep the previous
        // theme. CompatDelegate.defaultNightMode == 2 selects the dark variant.
        if(CompatDelegate.defaultNightMode == 2){
            setTheme(R.style.AppTheme_ScreenDark);
        }
        else {
            setTheme(R.style.AppTheme_Screen);
        }
        setContentView(R.layout.activity_q_ss_series);

        // Returning here skips all later setup, so an offline screen keeps an empty list that
        // reacts to no clicks.
        if (!NetworkState.isConnected(this))
        {
            MessageBar.make(
                            findViewById(android.R.id.content),
                            "Vous êtes actuellement hors ligne, veuillez vérifier votre connexion Internet",
                            0)
                    .show();
            return;
        }
        //====================bannerAd=====================
        if (n01_MainActivity.showBanners) {
            try {
                BaseAdView mAdView = new AdView(this);
                FrameLayout bannerLayout = findViewById(R.id.id_banner_layout_series);
                bannerLayout.addView(mAdView);
                mAdView.setAdUnitId(getString(R.string.banner_ad_unit_id));

                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);

                // Both values come from the default display's metrics, read just above after
                // getMetrics fills outMetrics.
                float widthPixels = outMetrics.widthPixels;
                float density = outMetrics.density;

                // The banner width is given in dp, so pixels are divided by density: 1080 px at
                // density 3.0 gives 360 dp, and the cast drops any fraction.
                int adWidth = (int) (widthPixels / density);
                // The adaptive height is worked out for that width and the current orientation,
                // and must be set before loadAd is called.
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
                mAdView.setAdSize(adSize);

                AdRequest.Builder adRequestBuilder = new AdRequest.Builder(2);
                mAdView.loadAd(new AdRequest(adRequestBuilder));
            } catch (NullPointerException x) {
                Log.e("log_adError", "error #001; The ad request was successful but no ad was returned due to lack of ad inventory");
            }
        }
        //====================bannerAd=====================

        getIntent().getStringExtra("extra_ID_subDomain");
        seriesListView = findViewById(R.id.id_series_list);

        // If n03_activityMode.seriesList was never filled, the list is left without an adapter and
        // only the message appears.
        if(n03_activityMode.seriesList == null){
            MessageBar.make(
                            findViewById(android.R.id.content),
                            "veuillez vérifier votre connexion Internet, ou redémarrer l'application !",
                            0)
                    .show();
            return;
        }
        // Each String of seriesList becomes one row using list_layout_series, shown as is and in
        // list order.
        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this,
                R.layout.list_layout_series, n03_activityMode.seriesList);

        seriesListView.setAdapter(adapter2);

        // The handler gets this activity and the value 2; what a tap does is decided inside
        // ItemClickHandler.
        seriesListView.setOnItemClickListener(new ItemClickHandler(this,2));

    }
}
