/*
 * Keeps the ConsentInformation from the last requestForUMP call so isUMPAllowed can answer later
 * without a new request. Each request calls its listener once, with the current canRequestAds
 * value, after the form flow completes or the update fails.
 */
package com.privedor.appupdate.update.ads.GDPR

import android.app.Activity
import android.util.Log
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

/**
 * Ad consent through Google's User Messaging Platform. Until a request has been made, ads may not
 * be requested.
 */
object UMPConsent {
    private var consentInformation: ConsentInformation? = null

    interface UMPRequestListener {
        fun onRequest(isAccepted: Boolean)
    }

    fun isUMPAllowed() = consentInformation?.canRequestAds() == true

    /**
     * Updates the consent information (in the EEA debug geography when isDebug), shows the consent
     * form when it is required, then answers whether ads may be requested; a failed update answers
     * too.
     */
    fun requestForUMP(activity: Activity, isDebug: Boolean, listener: UMPRequestListener) {
        val parameters = ConsentRequestParameters.Builder().apply {
            if (isDebug) setConsentDebugSettings(
                ConsentDebugSettings.Builder(activity)
                    .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA).build()
            )
        }.build()
        // This is stored before the update starts, so isUMPAllowed can already answer from consent
        // kept since an earlier session while this update runs.
        val information = UserMessagingPlatform.getConsentInformation(activity).also { consentInformation = it }
        information.requestConsentInfoUpdate(activity, parameters, {
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) {
                listener.onRequest(information.canRequestAds())
            }
        }, { error ->
            Log.d("UMPConsent", error.message)
            // A failed update still answers with canRequestAds, which may be true from consent
            // stored earlier.
            listener.onRequest(information.canRequestAds())
        })
    }
}
