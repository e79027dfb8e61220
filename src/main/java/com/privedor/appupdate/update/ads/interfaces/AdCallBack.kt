/*
 * An open class rather than an interface, so anonymous subclasses override only the events they
 * need and the rest do nothing.
 */
package com.privedor.appupdate.update.ads.interfaces

/**
 * Outcome of one ad request. Callers override what they need; every request of the ad layer ends
 * in onAdDismiss, onAdFailToLoad or onAdFailToShow.
 */
open class AdCallBack {
    open fun onAdLoaded() {}

    open fun onAdDismiss() {}

    open fun onAdFailToLoad(error: Exception) {}

    open fun onAdFailToShow(error: Exception) {}
}
