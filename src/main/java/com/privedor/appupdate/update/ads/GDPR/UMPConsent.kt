package com.privedor.appupdate.update.ads.GDPR

import android.app.Activity

/**
 * Ad consent for this process. No consent form is required where the app runs without a consent
 * service, so a request records consent as given and answers at once.
 */
object UMPConsent {
    private var isConsentGiven = false

    interface UMPRequestListener {
        fun onRequest(isAccepted: Boolean)
    }

    fun isUMPAllowed() = isConsentGiven

    fun requestForUMP(activity: Activity, isDebug: Boolean, listener: UMPRequestListener) {
        isConsentGiven = true
        listener.onRequest(isConsentGiven)
    }
}
