/* Stand-in for the UMP entry point (see UmpStandIn). */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return ConsentInformation.INSTANCE;
    }

    /** A required form is shown and the user declines it: ads may not be requested. */
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        // No form is ever drawn, and the listener is always called later on the main thread with a
        // null error.
        new Handler(Looper.getMainLooper()).post(() -> {
            ConsentInformation information = ConsentInformation.INSTANCE;
            if (information.formRequired) {
                information.formRequired = false;
                information.canRequestAds = false;
            }
            listener.onConsentFormDismissed(null);
        });
    }
}
