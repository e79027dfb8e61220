/*
 * Holds nullable Yandex ad unit ids, one per ad format, each unset by default.
 */
package com.privedor.appupdate.update.ads.yandaxAds

data class YandexIds(
    var bannerId: String? = null,
    var interstitialId: String? = null,
    var nativeId: String? = null,
    var rewardId: String? = null,
    var openId: String? = null
)
