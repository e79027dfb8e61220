/* Stand-in for a Yandex Mobile Ads banner size (see AdRequestError). */
package com.yandex.mobile.ads.banner;

import android.content.Context;

public final class BannerAdSize {
    private BannerAdSize() {
    }

    /**
     * The width and context are ignored, so every size is the same.
     */
    public static BannerAdSize stickySize(Context context, int width) {
        return new BannerAdSize();
    }
}
