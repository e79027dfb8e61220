/*
 * Process-wide mutable ad flags; isInterEnable decides whether the splash interstitial is loaded.
 */
package com.obnevio.hmsads.utils

object Constants {
    var isAdLoading: Boolean = false

    var isShowingAd: Boolean = false
    var isInterstitialShown: Boolean = false
    var isInterEnable: Boolean = true
}
