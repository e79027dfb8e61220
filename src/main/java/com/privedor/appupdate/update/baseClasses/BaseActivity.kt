/*
 * Every activity that extends this class gets the same setup in onCreate: full screen with no
 * title bar, a fade transition, the locale from the stored "mLang" value and night mode from
 * "isDark". It also turns app-open resume ads on or off and starts the ad library while
 * CodecxAd.adConfig is still null. The splash screen is left out of both ad steps.
 * onActivityResult checks the resume-ad setting again before passing the result on.
 */
package com.privedor.appupdate.update.baseClasses

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import com.privedor.appupdate.update.CodecxAd
import com.privedor.appupdate.update.CodecxAdsConfig
import com.privedor.appupdate.update.SplashActivity
import com.privedor.appupdate.update.ads.GDPR.UMPConsent
import com.privedor.appupdate.update.ads.openAd.OpenAdConfig
import com.privedor.appupdate.update.ads.yandaxAds.YandexIds
import com.privedor.appupdate.update.utils.RemoteConfigHelper
import com.privedor.appupdate.update.utils.TinyDB
import com.privedor.appupdate.update.utils.isRussia
import com.quavotix.appupdate.update.R
import java.util.Locale
import org.koin.android.ext.android.inject

open class BaseActivity : AppCompatActivity() {
    val mTinyDB: TinyDB by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android only accepts a window feature request before content is set, so subclasses must
        // call setContentView after super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)

        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        // Uses "en" when the key is missing and also when the stored value comes back null.
        setLanguage(mTinyDB.getString("mLang", "en") ?: "en")
        // Resume ads stay on only if remote config enables app-open ads, this is not the splash
        // screen, the user is not premium and consent allows ads. If any of these fails, they are
        // turned off.
        if (RemoteConfigHelper.adsDataClass.appOpen && this !is SplashActivity && !isPurchases() && UMPConsent.isUMPAllowed()) {
            OpenAdConfig.enableResumeAd()
        } else {
            OpenAdConfig.disableResumeAd()
        }
        if (CodecxAd.adConfig == null && this !is SplashActivity &&
            !isPurchases() && UMPConsent.isUMPAllowed()) {
            initAds()
        }
        setDarkMode()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // This check leaves out the consent and splash conditions that onCreate uses.
        if (RemoteConfigHelper.adsDataClass.appOpen && !isPurchases()) {
            OpenAdConfig.enableResumeAd()
        } else {
            OpenAdConfig.disableResumeAd()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
    /**
     * The premium flag is stored under "IS_PREMIUM" and is false when the key is not set.
     */
    protected fun isPurchases() = mTinyDB.getBoolean("IS_PREMIUM", false)

    /**
     * Replaces the base context configuration with a new Configuration that holds only this
     * locale. Resources read after this call use the chosen language.
     */
    private fun setLanguage(languageCode: String) {
        val locale = Locale(languageCode)
        Locale.setDefault(locale)
        val configuration = Configuration()
        configuration.setLocale(locale)
        baseContext.resources.updateConfiguration(configuration, baseContext.resources.displayMetrics)
    }

    protected fun initAds() {
        // Repeats the caller's guard, so a subclass that calls this directly does not set up ads
        // twice or set them up without consent.
        if (CodecxAd.adConfig != null || !UMPConsent.isUMPAllowed()) return

        // Google ads are turned off for users in Russia; Yandex ads serve instead
        val isRussia = isRussia()

        // Yandex ads are always allowed and are used when a Google ad fails. The Yandex unit ids
        // are read from string resources.
        CodecxAd.initAds(
            adsConfig = CodecxAdsConfig.Builder()
                .addTestDevices(listOf("65855965-082d-4005-9116-ac94c444dee4"))
                .setIsDebugged(false)
                .setYandexAdIds(
                    YandexIds(
                        getString(R.string.y_banner),
                        getString(R.string.y_inter),
                        getString(R.string.y_native),
                        openId = getString(R.string.y_open)
                    )
                )
                .setDisableResumeAdOnClick(true)
                .setIsGoogleAdsAllowed(!isRussia)
                .setIsYandexAllowed(true)
                .setShowYandexOnGoogleAdFail(true)
                .build(),
            context = this@BaseActivity
        )
    }

    /**
     * Sets the night mode for the whole app, not just this activity.
     */
    protected fun setDarkMode() {
        AppCompatDelegate.setDefaultNightMode(
            if (mTinyDB.getBoolean("isDark", false)) {
                AppCompatDelegate.MODE_NIGHT_YES
            } else {
                AppCompatDelegate.MODE_NIGHT_NO
            }
        )
    }
}
