/* Stand-in for the Yandex Mobile Ads native loader (see AdRequestError). */
package com.yandex.mobile.ads.nativeads;

import android.content.Context;

import com.yandex.mobile.ads.common.AdRequestError;

public final class NativeAdLoader {
    private NativeAdLoadListener listener;

    public NativeAdLoader(Context context) {
    }

    public void setNativeAdLoadListener(NativeAdLoadListener listener) {
        this.listener = listener;
    }

    /**
     * Ignores the configuration; every load fails later with no fill.
     */
    public void loadAd(NativeAdRequestConfiguration configuration) {
        AdRequestError.noFill(error -> {
            if (listener != null) listener.onAdFailedToLoad(error);
        });
    }
}
