/*
 * Stand-in for Google Mobile Ads, which needs an ad account and Google's ad servers (neither can be
 * had here). Every request answers "no fill" through the listener the app gave, after the call
 * returns, so every flow of the app goes on without an ad. It counts the requests it answered.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class NoFill {
    private NoFill() {
    }

    public static LoadAdError error() {
        return new LoadAdError("No fill.");
    }

    /** How many ad requests were answered; a test reads it to tell whether the app asked for an ad. */
    public static int requests;

    public static void post(Runnable answer) {
        requests++;
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
