/* Stand-in for the Yandex Mobile Ads native template view (see AdRequestError). */
package com.yandex.mobile.ads.nativeads.template;

import android.content.Context;
import android.widget.FrameLayout;

import com.yandex.mobile.ads.nativeads.NativeAd;

public final class NativeBannerView extends FrameLayout {
    public NativeBannerView(Context context) {
        super(context);
    }

    public void setAd(NativeAd nativeAd) {
    }
}
