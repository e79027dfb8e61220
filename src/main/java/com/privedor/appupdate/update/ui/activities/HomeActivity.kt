/*
 * Single activity hosting the navigation graph. Setup runs in initialize: super.onCreate, drawing
 * behind the system bars, and applying the saved language. All of this happens before the layout
 * is inflated, so its strings follow that locale. The app-open ad state is then computed on a
 * background coroutine while onCreate wires the nav host and back handling.
 */
package com.privedor.appupdate.update.ui.activities

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.navigation.fragment.NavHostFragment

import com.privedor.appupdate.update.ads.openAd.OpenAdConfig

import com.privedor.appupdate.update.R

import common.AdUtils

import display.EdgeToEdgeMode

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import placement.AdPlacement

import utils.AdSettings
import com.privedor.appupdate.update.utils.TinyDB

class HomeActivity : AppCompatActivity() {

    /**
     * Synchronized lazy because it is read both on the main thread and from the Default-dispatcher
     * coroutine started in initialize.
     */
    val preferences = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        TinyDB(this)
    }

    var listener: (() -> Unit)? = null

    fun setAppLanguage(languageCode: String) {
        val locale = Locale(languageCode)
        Locale.setDefault(locale)
        val config = Configuration()
        config.setLocale(locale)
        baseContext.resources
            .updateConfiguration(config, baseContext.resources.displayMetrics)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initialize(savedInstanceState)
        setContentView(R.layout.act_home)
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container)
                    as NavHostFragment
        val navController = navHostFragment.navController
        // This callback is always enabled: system back navigates up, and on the start destination,
        // where there is nothing to go up to, it leaves the activity.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!navController.navigateUp()) finish()
            }
        })
    }
    fun updateAppOpenAdState(){
        val config = AdSettings.adStates()
        // Resume ads are turned on only when the APP_OPEN placement is enabled and the
        // "IS_PREMIUM" flag is false or absent.
        if (
            AdUtils.isAdEnabled(config, AdPlacement.APP_OPEN)
            && !(preferences.value.getBoolean("IS_PREMIUM", false))
        ) {
            OpenAdConfig.enableResumeAd()
        } else {
            OpenAdConfig.disableResumeAd()
        }
    }


    fun initialize(bundle: Bundle?) {
        // super.onCreate happens here, so onCreate must call initialize before setContentView and
        // must not call super itself.
        super.onCreate(bundle)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            EdgeToEdgeMode.enable(this)
        } else {
            // Below Android 14 the window is told not to fit system windows, so content draws
            // behind the bars.
            WindowCompat.setDecorFitsSystemWindows(window, false)
        }
        // Falls back to English when no "mLang" value is stored.
        setAppLanguage(preferences.value.getString("mLang", "en") ?: "en")
        // This scope is not tied to the activity lifecycle, so the update runs even if the
        // activity finishes meanwhile.
        CoroutineScope(Dispatchers.Default).launch {
            updateAppOpenAdState()
        }
    }

}
