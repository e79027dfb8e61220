package com.privedor.appupdate.update.ui.fragments

import adapters.ButtonAdapter
import placement.AdPlacement as AdKey
import utils.AdSettings
import android.Manifest
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.privedor.appupdate.update.ui.activities.DeviceInfoActivity
import com.privedor.appupdate.update.ui.activities.ManageAppsActivity
import com.privedor.appupdate.update.ui.activities.SensorActivity
import com.privedor.appupdate.update.ui.activities.SystemAndUserAppsActivity
import com.privedor.appupdate.update.ui.newActivities.MobileUsageActivity
import com.privedor.appupdate.update.utils.showToast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseScreen
import androidx.fragment.app.viewModels
import androidx.core.view.WindowInsetsCompat
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.privedor.appupdate.update.ads.utils.isNetworkConnected
import com.privedor.appupdate.update.R
import com.privedor.appupdate.update.ads.interfaces.AdCallBack as AdCallback
import common.BackPressCallback
import databinding.FragmentDashboardBinding
import com.privedor.appupdate.update.utils.DialogUtils as AppDialog
import com.privedor.appupdate.update.dialogs.PermissionDialog
import dialogstate.DialogHolder
import common.AdUtils as UiHelpers
import interstitial.InterstitialAds
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.launch
import scanstate.wifiAdsOn
import scanstate.wifi_scan
import com.privedor.appupdate.update.dataClasses.ButtonDataClass
import com.google.android.play.core.appupdate.AppUpdateInfo
import android.content.Intent
import screencallbacks.DashboardClickListener
import android.provider.Settings
import viewmodels.ExitViewModel
import views.ViewLookup

/**
 * Home screen. It binds the layout by hand, fills a three-column button grid, wires the card
 * listeners and routes the scan button by the view model's scan state.
 */
class DashboardFragment :
    BaseScreen(R.layout.fragment_dashboard) {

    lateinit var buttonAdaptor: ButtonAdapter
    lateinit var binding: FragmentDashboardBinding
    var appUpdateInfo: AppUpdateManager? = null

    private val viewModel: ExitViewModel by viewModels()

    private val buttonItems by lazy { homeTools() }

    /**
     * These launchers are registered as field initialisers because AndroidX throws
     * IllegalStateException if registerForActivityResult is called once the fragment is past
     * CREATED.
     */
    private val firstResultLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {}

    private val secondResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    private val thirdResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {}

    fun onScanClicked() {
        if (requireContext().isNetworkConnected()) {
            android.util.Log.d("HomeScreen_scan", "Scan Click")

            // The first click in the wifiAdsOn state moves the state to wifi_scan and opens the
            // Wi-Fi scan screen. Later clicks then take the else branch and open the speed test.
            if (viewModel.scanStatus.state.value is wifiAdsOn) {
                viewModel.setScanState(wifi_scan)
                UiHelpers.navigateTo(this, R.id.action_home_fragment_to_wifi_scan_fragment)
            } else {
                if (viewModel.scanStatus.state.value is wifi_scan) {
                    // Navigation below does not wait for the ad. showInterstitialThen runs the
                    // empty callback right after InterstitialAds.show returns.
                    showInterstitialThen(
                        getString(R.string.scanning), AdKey.BTN_INTER_SCAN
                    ) {}
                }
                UiHelpers.navigateTo(this, R.id.action_home_fragment_to_speed_test_fragment)
            }
        } else {
            // No connection: show the offline dialog
            val context = requireContext()
            val dialogAction = { secondResultLauncher.launch(Intent(Settings.ACTION_WIFI_SETTINGS)) }
            val dialog = AppDialog(context)
            val dialogView = dialog.layoutInflater.inflate(2131558527, null, false)
            // The button is looked up in the dialog's own inflated view, not the fragment's. If it
            // is missing, this throws instead of showing a dialog with no handler.
            val button = ViewLookup.find(2131362110, dialogView) as MaterialButton?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + dialogView.resources.getResourceName(2131362110)
                )
            // This cast throws ClassCastException unless the dialog layout's root is a
            // LinearLayout.
            val dialogRoot = dialogView as LinearLayout
            button.setOnClickListener { dialog.dismissDialog(); dialogAction() }
            dialog.customDialog(dialogRoot, true)
        }
    }

    /**
     * The ad is turned off when the key is disabled in config or hasPendingAd is set. onDone runs
     * straight after show either way.
     */
    fun showInterstitialThen(message: String, key: AdKey, onDone: () -> Unit) {
        val isVip = AdSettings.adStates()
        val enabled = UiHelpers.isAdEnabled(isVip, key) && !hasPendingAd
        InterstitialAds.show(
            32, AdSettings.interstitialInterval, requireActivity(), AdCallback(), message, enabled, true, true
        )
        onDone()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiHelpers.findHomeActivity(this)?.updateAppOpenAdState()
        val appUpdateManager = AppUpdateManagerFactory.create(requireContext())
        // The manager is kept in appUpdateInfo. The listener below runs only if the update-info
        // task succeeds.
        appUpdateInfo = appUpdateManager
        val updateSuccessListener = appUpdateManager?.appUpdateInfo
        if (updateSuccessListener != null) updateSuccessListener.addOnSuccessListener(
            ::startUpdate
        )
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the foreground, so the Wi-Fi state is checked again each
        // time.
        lifecycleScope.launch {
            updateScanStatus()
        }
    }

    private suspend fun updateScanStatus() {
        val isWifiOn = WifiManagerWrapper.isWifiEnabled(requireContext())
        // The view model is updated only when the value actually differs, so observers are not
        // notified with the same state twice.
        if (isWifiOn != viewModel.wifiState.value.isWifiOn) {
            viewModel.wifiStatus(isWifiOn)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Bind the layout's views, failing on the first one that is missing
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val adLayout = ViewLookup.find(2131361916, view) as FrameLayout? ?: missingView(2131361916)
        val ivScan = ViewLookup.find(2131362094, view) as LottieAnimationView? ?: missingView(2131362094)
        val cvHome = ViewLookup.find(2131362101, view) as RelativeLayout? ?: missingView(2131362101)
        val cvSignalStrength = ViewLookup.find(2131362106, view) as MaterialCardView? ?: missingView(2131362106)
        val cvThroughput = ViewLookup.find(2131362108, view) as MaterialCardView? ?: missingView(2131362108)
        val cvAdvance = ViewLookup.find(2131362112, view) as MaterialCardView? ?: missingView(2131362112)
        val rv = ViewLookup.find(2131362124, view) as RecyclerView? ?: missingView(2131362124)
        // This view and the TextView below are looked up only to confirm they exist. Neither goes
        // into the binding.
        ViewLookup.find(2131362310, view) as Guideline? ?: missingView(2131362310)
        val cvTraceRoute = ViewLookup.find(2131362321, view) as ImageView? ?: missingView(2131362321)
        val ivDonation = ViewLookup.find(2131362335, view) as ImageView? ?: missingView(2131362335)
        val progressIndicator =
            ViewLookup.find(2131362751, view) as CircularProgressIndicator? ?: missingView(2131362751)
        val cvSpeed = ViewLookup.find(2131362790, view) as MaterialCardView? ?: missingView(2131362790)
        val infoLayout = ViewLookup.find(2131362929, view) as LinearLayout? ?: missingView(2131362929)
        ViewLookup.find(2131362979, view) as TextView? ?: missingView(2131362979)
        val firstLabel = ViewLookup.find(2131362997, view) as TextView? ?: missingView(2131362997)
        val secondLabel = ViewLookup.find(2131363002, view) as TextView? ?: missingView(2131363002)
        val tvTitle = ViewLookup.find(2131363009, view) as TextView? ?: missingView(2131363009)
        // This cast throws unless the layout root is a ConstraintLayout.
        val root = view as ConstraintLayout
        binding = FragmentDashboardBinding(
            root, adLayout, ivScan, cvHome, cvSignalStrength, cvThroughput, cvAdvance, rv,
            cvTraceRoute, ivDonation, progressIndicator, cvSpeed, infoLayout, firstLabel,
            secondLabel, tvTitle
        )

        // A marquee-ellipsized TextView scrolls only while it is selected.
        tvTitle.isSelected = true

        // Tiramisu notification permission request dialogue

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // Request notification permission
            // POST_NOTIFICATIONS exists only from API 33, which the SDK check above guarantees.
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {

                val dialog = DialogHolder.currentDialog
                // Nothing is shown while the dialog held in DialogHolder is still visible, so
                // dialogs do not stack.
                if (dialog == null || !dialog.isShowing) {
                    PermissionDialog.showPermissionDialog(
                        requireContext(),
                        getString(R.string.tvNotifications),
                        getString(R.string.notification_permission_message),
                        R.drawable.ic_per_noti,
                        Pair(getString(R.string.To_Allow)) { it.dismissDialog(); firstResultLauncher.launch(Manifest.permission.POST_NOTIFICATIONS) },
                        Pair(getString(R.string.Cancel)) { it.dismissDialog() }
                    )
                }
            }
        }

        // uiMode also carries type bits. Masking keeps only the night value so the comparison
        // works.
        val currentNightMode =
            resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) { // Night mode is active
            val colorId = UiHelpers.colorStateListOf(this, R.color.white)
            binding.ivDonation.imageTintList = colorId
        }

        ViewCompat.setOnApplyWindowInsetsListener(
            binding.root,
            { root, insets -> insets.getInsets(WindowInsetsCompat.Type.systemBars()).let { root.setPadding(it.left, it.top, it.right, it.bottom) }; insets }
        )

        val ads = AdSettings.adStates()
        // The native ad needs the key enabled, no pending ad and a host activity. Without an
        // activity no ad is requested.
        if (UiHelpers.isAdEnabled(ads, AdKey.NATIVE_HOME) && !hasPendingAd) {
            UiHelpers.findHomeActivity(this)?.let {
                UiHelpers.loadNativeAd(it, true, 3, binding.adLayout, getString(R.string.native_home))
            }
        }
        // The lazy buttonItems list is first built here.
        buttonAdaptor = ButtonAdapter(requireContext(), buttonItems, ::openTool)
        binding.ivScan.setOnClickListener { onScanClicked() }
        binding.rv.apply {
            // With a fixed size, adapter content changes do not trigger a re-layout of the
            // RecyclerView itself.
            setHasFixedSize(true)
            adapter = buttonAdaptor
            // Three columns, so seven items fill rows of 3, 3 and 1.
            layoutManager = GridLayoutManager(this@DashboardFragment.context, 3)
        }
        binding.cvHome.setOnClickListener(DashboardClickListener(this, 1))
        binding.cvSpeed.setOnClickListener(DashboardClickListener(this, 2))
        binding.cvThroughput.setOnClickListener(DashboardClickListener(this, 3))
        binding.cvAdvance.setOnClickListener(DashboardClickListener(this, 4))
        binding.cvSignalStrength.setOnClickListener(DashboardClickListener(this, 5))
        binding.cvTraceRoute.setOnClickListener(DashboardClickListener(this, 6))
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // repeated onViewCreated calls do not pile up handlers.
        UiHelpers.findHomeActivity(this)?.onBackPressedDispatcher?.let { data ->
            data.addCallback(viewLifecycleOwner, BackPressCallback(this, 5))
        }
    }

    /** Starts the store's in-app update when one is offered. */
    private fun startUpdate(info: AppUpdateInfo) {
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            appUpdateInfo?.startUpdateFlowForResult(info, thirdResultLauncher, AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))
        }
    }

    /** The grid: the main version's first tools. */
    private fun homeTools() = listOf(
        ButtonDataClass(getString(R.string.system_update), R.drawable.system_updates, null, Intent(Settings.ACTION_SYSTEM_UPDATE_SETTINGS)),
        ButtonDataClass(getString(R.string.manage_apps), R.drawable.manage_apps, ManageAppsActivity::class.java),
        ButtonDataClass(getString(R.string.system_apps), R.drawable.system_apps, SystemAndUserAppsActivity::class.java, Intent().putExtra("type", 1)),
        ButtonDataClass(getString(R.string.user_apps), R.drawable.user_apps, SystemAndUserAppsActivity::class.java, Intent().putExtra("type", 2)),
        ButtonDataClass(getString(R.string.device_info), R.drawable.device_info, DeviceInfoActivity::class.java),
        ButtonDataClass(getString(R.string.sensors), R.drawable.sensors, SensorActivity::class.java),
        ButtonDataClass(getString(R.string.mobile_usage), R.drawable.mobile_usage, MobileUsageActivity::class.java)
    )

    /** Opens a grid tool: its screen with the extras it carries, or its system screen. */
    private fun openTool(tool: ButtonDataClass) {
        val intent = tool.buttonAction?.let { screen -> Intent(requireContext(), screen).apply { tool.intent?.extras?.let(::putExtras) } }
            ?: tool.intent ?: return
        runCatching { startActivity(intent) }.onFailure { requireContext().showToast("Application not found") }
    }

}
