/*
 * Creates an adaptive anchored banner inside a caller-supplied FrameLayout and loads one ad into
 * it. Building the object starts the nested task from a field initializer. The task's background
 * step only posts a Runnable to the UI thread. That Runnable creates the AdView with the banner
 * unit id from resources, adds it to the container, makes the container visible and runs
 * loadBanner. loadBanner sizes the view through getAdSize, then requests the ad, printing any
 * exception instead of throwing.
 */
package com.privedor.appupdate.update;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.quavotix.appupdate.updateappslist.R;

public class AdBanner extends AppCompatActivity {

    Activity act;
    FrameLayout reklam;
    AdView adView;
    AdRequest request;

    AsyncTask aTask = new AdMob().execute();

    public AdBanner(Activity act, FrameLayout reklam) {
        this.act = act;
        this.reklam = reklam;
    }

    private class AdMob extends AsyncTask<String, String, String> {
        private FrameLayout adContainerView;

        @Override
        public void onPreExecute() {
        }

        @Override
        public String doInBackground(String... params) {
            // The work is posted to the UI thread because views may only be touched there, and
            // doInBackground returns null at once.
            AdBanner.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    adContainerView = reklam;
                    adView = new AdView(act);
                    adView.setAdUnitId(act.getResources().getString(R.string.banner));

                    adContainerView.addView(adView);
                    adContainerView.setVisibility(View.VISIBLE);
                    loadBanner();
                }
            });
            return null;
        }
    }

    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        try {
            AdSize adSize = getAdSize();
            adView.setAdSize(adSize);
            adView.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts the screen width to density-independent pixels and truncates it: 1080 px at density
     * 2.75 gives 392.7, so the banner is requested 392 dp wide.
     */
    private AdSize getAdSize() {
        Display display = act.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int)(widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(act, adWidth);
    }

}
