/* Stand-in for the UMP consent information (see UmpStandIn): updated from the stand-in's answer. */
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class ConsentInformation {
    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }

    static final ConsentInformation INSTANCE = new ConsentInformation();
    boolean formRequired;
    boolean canRequestAds;

    private ConsentInformation() {
    }

    /** A failed update keeps what was stored before. */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        // Reads the answer when called and ignores activity and parameters, which UMP sends to its
        // server; the reply comes later on the main looper.
        UmpStandIn.Answer answer = UmpStandIn.answer;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (answer == UmpStandIn.Answer.UPDATE_FAILS) {
                onFailure.onConsentInfoUpdateFailure(new FormError("Consent information update failed."));
                return;
            }
            formRequired = answer == UmpStandIn.Answer.FORM_DECLINED;
            canRequestAds = !formRequired;
            onSuccess.onConsentInfoUpdateSuccess();
        });
    }

    public boolean canRequestAds() {
        return canRequestAds;
    }
}
