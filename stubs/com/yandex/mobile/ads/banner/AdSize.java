/* Stand-in for the older Yandex Mobile Ads banner size (see AdRequestError). */
package com.yandex.mobile.ads.banner;

public final class AdSize {
    public static final AdSize BANNER_320x50 = new AdSize();

    private AdSize() {
    }
}
