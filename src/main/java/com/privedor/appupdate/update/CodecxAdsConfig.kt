/*
 * Immutable ad settings; the private constructor leaves Builder as the only way to make one.
 * Builder starts with Google on, Yandex off, no Yandex fallback, resume ads not stopped on click,
 * debugging off, no test devices and default YandexIds. Each setter returns the builder for
 * chaining.
 */
package com.privedor.appupdate.update

import com.privedor.appupdate.update.ads.yandaxAds.YandexIds

/**
 * Settings of the ad layer, made once by BaseActivity.initAds through the Builder.
 */
class CodecxAdsConfig private constructor(
    val testDevices: List<String>,
    val isDebugged: Boolean,
    val yandexIds: YandexIds,
    val isDisableResumeAdOnClick: Boolean,
    val isGoogleAdsAllowed: Boolean,
    val isYandexAllowed: Boolean,
    val isShowYandexOnGoogleAdFail: Boolean
) {
    class Builder {
        private var testDevices = listOf<String>()
        private var isDebugged = false
        private var yandexIds = YandexIds()
        private var isDisableResumeAdOnClick = false
        private var isGoogleAdsAllowed = true
        private var isYandexAllowed = false
        private var isShowYandexOnGoogleAdFail = false

        /**
         * Test devices add up across calls, while every other setter replaces its value, so for
         * those the last call wins.
         */
        fun addTestDevices(devices: List<String>) = apply { testDevices = testDevices + devices }
        fun setIsDebugged(value: Boolean) = apply { isDebugged = value }
        fun setYandexAdIds(ids: YandexIds) = apply { yandexIds = ids }
        fun setDisableResumeAdOnClick(value: Boolean) = apply { isDisableResumeAdOnClick = value }
        fun setIsGoogleAdsAllowed(value: Boolean) = apply { isGoogleAdsAllowed = value }
        fun setIsYandexAllowed(value: Boolean) = apply { isYandexAllowed = value }
        fun setShowYandexOnGoogleAdFail(value: Boolean) = apply { isShowYandexOnGoogleAdFail = value }

        /**
         * The config takes the current values, so later setter calls leave it unchanged.
         */
        fun build() = CodecxAdsConfig(
            testDevices, isDebugged, yandexIds, isDisableResumeAdOnClick,
            isGoogleAdsAllowed, isYandexAllowed, isShowYandexOnGoogleAdFail
        )
    }
}
