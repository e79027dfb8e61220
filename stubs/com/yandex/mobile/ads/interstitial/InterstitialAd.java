/* Stand-in for the Yandex Mobile Ads interstitial (see AdRequestError): no ad ever loads. */
package com.yandex.mobile.ads.interstitial;

import android.content.Context;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;

public final class InterstitialAd {
    private InterstitialAdEventListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setInterstitialAdEventListener(InterstitialAdEventListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        AdRequestError.noFill(error -> {
            if (listener != null) listener.onAdFailedToLoad(error);
        });
    }

    /**
     * Always false, since every load ends in no fill, and show() displays nothing.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }

    public void destroy() {
    }
}
