/* Stand-in for the Yandex Mobile Ads banner view (see AdRequestError). */
package com.yandex.mobile.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;

public final class BannerAdView extends FrameLayout {
    private BannerAdEventListener listener;

    public BannerAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(BannerAdSize size) {
    }

    public void setAdSize(AdSize size) {
    }

    public void setBannerAdEventListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
    }

    /**
     * The request is ignored, and a pending no-fill is dropped if destroy runs before it is
     * delivered.
     */
    public void loadAd(AdRequest request) {
        AdRequestError.noFill(error -> {
            if (listener != null) listener.onAdFailedToLoad(error);
        });
    }
}
