/* Stand-in for a Google Mobile Ads load error (see NoFill). */
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
