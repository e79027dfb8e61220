/*
 * Starts loading an interstitial ad as soon as the object is constructed, using the interstitial
 * unit id from resources and the given activity. When the load succeeds, the ad is stored and
 * shown on that activity. On failure, the error message is logged and the stored reference is
 * cleared.
 */
package com.privedor.appupdate.update;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.quavotix.appupdate.updateappslist.R;

public class AdFull extends AppCompatActivity {
    Activity act;
    InterstitialAd mInterstitialAd;

    private static final String TAG = "AdFull";

    boolean once = false;

    public AdFull(final Activity act) {
        this.act = act;
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(act, act.getResources().getString(R.string.interstitial), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;

                // The once flag keeps this instance from showing an ad more than one time.
                if (!once) {
                    mInterstitialAd.show(act);
                    once = true;
                }

                Log.i(TAG, "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Handle the error
                Log.i(TAG, loadAdError.getMessage());
                // Nothing is retried here, so the instance stays without an ad.
                mInterstitialAd = null;
            }
        });
    }
}
