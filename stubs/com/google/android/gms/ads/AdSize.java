/* Stand-in for a Google Mobile Ads banner size (see NoFill). */
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    private AdSize() {
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Width is ignored; the real method computes a banner size from it.
        return new AdSize();
    }
}
