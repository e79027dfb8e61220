/*
 * Stand-in for Yandex Mobile Ads, which needs an ad account and Yandex's ad servers (neither can be
 * had here). Every request answers "no fill" through the listener the app gave, after the call
 * returns, so every flow of the app goes on without an ad.
 */
package com.yandex.mobile.ads.common;

import android.os.Handler;
import android.os.Looper;

public final class AdRequestError {
    private final String description;

    public AdRequestError(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    /** Posts the "no fill" answer to the main looper. */
    public static void noFill(NoFillListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoFill(new AdRequestError("Ad request completed successfully, but there are no ads available.")));
    }

    public interface NoFillListener {
        void onNoFill(AdRequestError error);
    }
}
