/*
 * Builds the home screen and sends the user from it to the scan flow, the speed test or one of the
 * grid tools. In onCreate it creates an AppUpdateManager and asks for update info; on success,
 * startUpdate may start an immediate in-app update through updateFlowLauncher. onViewCreated binds
 * the layout into FragmentDashboardBinding, asks for the notification permission on Android 13 and
 * later, loads the home native ad, fills a three-column tool grid, and attaches click and
 * back-press handlers. onStart pushes the current Wi-Fi state into ExitViewModel, and
 * onScanClicked reads that view model's scan state to choose where the scan button leads. Because
 * binding is lateinit and set only in onViewCreated, any code that touches it has to run after
 * that point.
 */
package com.privedor.appupdate.update.ui.fragments

import com.privedor.appupdate.update.utils.loadNativeAd
import adapters.ButtonAdapter
import placement.AdPlacement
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
import com.privedor.appupdate.update.ads.interfaces.AdCallBack
import common.BackPressCallback
import databinding.FragmentDashboardBinding
import com.privedor.appupdate.update.utils.DialogUtils
import com.privedor.appupdate.update.dialogs.PermissionDialog
import dialogstate.DialogHolder
import common.AdUtils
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
import androidx.viewbinding.ViewBindings

class DashboardFragment :
    BaseScreen(R.layout.fragment_dashboard) {

    /**
     * Created in onViewCreated from buttonItems, with openTool handling a tap on an item.
     */
    lateinit var buttonAdaptor: ButtonAdapter
    lateinit var binding: FragmentDashboardBinding
    /**
     * Set in onCreate; startUpdate reads it when the update-info task succeeds.
     */
    var updateManager: AppUpdateManager? = null

    private val viewModel: ExitViewModel by viewModels()

    /**
     * Lazy because homeTools calls getString, which needs an attached context; the list is first
     * built in onViewCreated, when the adapter is created.
     */
    private val buttonItems by lazy { homeTools() }

    /**
     * Launchers are registered as property initializers so they exist before the fragment reaches
     * STARTED, which the Activity Result API requires; all three ignore their results.
     */
    private val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {}

    private val wifiSettingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    private val updateFlowLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {}

    /**
     * Example: with a connection and state wifiAdsOn, a tap sets the state to wifi_scan and opens
     * the Wi-Fi scan destination. A later tap, if nothing else has changed the state, finds
     * wifi_scan, shows the scan interstitial and opens the speed test. Any other state opens the
     * speed test with no interstitial.
     */
    fun onScanClicked() {
        if (requireContext().isNetworkConnected()) {
            android.util.Log.d("HomeScreen_scan", "Scan Click")

            if (viewModel.scanStatus.state.value is wifiAdsOn) {
                viewModel.setScanState(wifi_scan)
                AdUtils.navigateTo(this, R.id.action_home_fragment_to_wifi_scan_fragment)
            } else {
                if (viewModel.scanStatus.state.value is wifi_scan) {
                    showInterstitialThen(
                        getString(R.string.scanning), AdPlacement.BTN_INTER_SCAN
                    ) {}
                }
                // Reached in both non-wifiAdsOn cases, whether or not an interstitial was shown.
                AdUtils.navigateTo(this, R.id.action_home_fragment_to_speed_test_fragment)
            }
        } else {
            // No connection: show the offline dialog
            val context = requireContext()
            // Opens the system Wi-Fi settings; it runs only from the dialog's button, after the
            // dialog is dismissed.
            val dialogAction = { wifiSettingsLauncher.launch(Intent(Settings.ACTION_WIFI_SETTINGS)) }
            val dialog = DialogUtils(context)
            val dialogView = dialog.layoutInflater.inflate(R.layout.dialog_offline, null, false)
            // Fails the same way as the view binding below if dialog_offline has no btnOfflineOk.
            val button = ViewBindings.findChildViewById<MaterialButton>(dialogView, R.id.btnOfflineOk)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + dialogView.resources.getResourceName(R.id.btnOfflineOk)
                )
            // Throws ClassCastException if the inflated root of dialog_offline is not a
            // LinearLayout.
            val dialogRoot = dialogView as LinearLayout
            button.setOnClickListener { dialog.dismissDialog(); dialogAction() }
            dialog.customDialog(dialogRoot, true)
        }
    }

    /**
     * The interstitial counts as enabled only when its placement is on in the ad settings and
     * hasPendingAd is false. InterstitialAds.show is called even when it is disabled and receives
     * that flag. onDone runs as soon as show returns, not from AdCallBack.
     */
    fun showInterstitialThen(message: String, key: AdPlacement, onDone: () -> Unit) {
        val ads = AdSettings.adStates()
        val enabled = AdUtils.isAdEnabled(ads, key) && !hasPendingAd
        InterstitialAds.show(
            32, AdSettings.interstitialInterval, requireActivity(), AdCallBack(), message, enabled, true, true
        )
        onDone()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped when no home activity is found.
        AdUtils.findHomeActivity(this)?.updateAppOpenAdState()
        val appUpdateManager = AppUpdateManagerFactory.create(requireContext())
        // The manager is kept in updateManager. The listener below runs only if the update-info
        // task succeeds.
        updateManager = appUpdateManager
        // appUpdateInfo is a Play Core task; only its success listener is attached, so a failed
        // query leads to no update and no message.
        val updateInfoTask = appUpdateManager?.appUpdateInfo
        if (updateInfoTask != null) updateInfoTask.addOnSuccessListener(
            ::startUpdate
        )
    }

    override fun onStart() {
        super.onStart()
        // Runs on the fragment's lifecycleScope, not the view's, so it is cancelled only when the
        // fragment is destroyed.
        lifecycleScope.launch {
            updateScanStatus()
        }
    }

    private suspend fun updateScanStatus() {
        val isWifiOn = WifiManagerWrapper.isWifiEnabled(requireContext())
        // The view model is updated only when the state changed, so a repeated onStart with the
        // same Wi-Fi state changes nothing.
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

        val adLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.adLayout) ?: missingView(R.id.adLayout)
        val ivScan = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.ivScan) ?: missingView(R.id.ivScan)
        val cvHome = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.cvHome) ?: missingView(R.id.cvHome)
        val cvSignalStrength = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.cvSignalStrength) ?: missingView(R.id.cvSignalStrength)
        val cvThroughput = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.cvThroughput) ?: missingView(R.id.cvThroughput)
        val cvAdvance = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.cvAdvance) ?: missingView(R.id.cvAdvance)
        val rv = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv) ?: missingView(R.id.rv)
        // The guideline and, below, tvSubtitle are looked up only to check that they exist;
        // neither is kept in the binding.
        ViewBindings.findChildViewById<Guideline>(view, R.id.guideline) ?: missingView(R.id.guideline)
        val cvTraceRoute = ViewBindings.findChildViewById<ImageView>(view, R.id.cvTraceRoute) ?: missingView(R.id.cvTraceRoute)
        val ivDonation = ViewBindings.findChildViewById<ImageView>(view, R.id.ivDonation) ?: missingView(R.id.ivDonation)
        val progressIndicator =
            ViewBindings.findChildViewById<CircularProgressIndicator>(view, R.id.progressIndicator) ?: missingView(R.id.progressIndicator)
        val cvSpeed = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.cvSpeed) ?: missingView(R.id.cvSpeed)
        val infoLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.infoLayout) ?: missingView(R.id.infoLayout)
        ViewBindings.findChildViewById<TextView>(view, R.id.tvSubtitle) ?: missingView(R.id.tvSubtitle)
        val firstLabel = ViewBindings.findChildViewById<TextView>(view, R.id.firstLabel) ?: missingView(R.id.firstLabel)
        val secondLabel = ViewBindings.findChildViewById<TextView>(view, R.id.secondLabel) ?: missingView(R.id.secondLabel)
        val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle) ?: missingView(R.id.tvTitle)
        val root = view as ConstraintLayout
        binding = FragmentDashboardBinding(
            root, adLayout, ivScan, cvHome, cvSignalStrength, cvThroughput, cvAdvance, rv,
            cvTraceRoute, ivDonation, progressIndicator, cvSpeed, infoLayout, firstLabel,
            secondLabel, tvTitle
        )

        // A TextView needs the selected state for marquee scrolling when its layout sets that
        // ellipsize mode.
        tvTitle.isSelected = true

        // Tiramisu notification permission request dialogue

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // Request notification permission
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {

                // Checking the shared DialogHolder keeps a second dialog from opening over one
                // that is already showing.
                val dialog = DialogHolder.currentDialog
                if (dialog == null || !dialog.isShowing) {
                    // "Allow" dismisses the dialog and then opens the system permission prompt,
                    // whose result is ignored; "Cancel" only dismisses.
                    PermissionDialog.showPermissionDialog(
                        requireContext(),
                        getString(R.string.tvNotifications),
                        getString(R.string.notification_permission_message),
                        R.drawable.ic_per_noti,
                        Pair(getString(R.string.To_Allow)) { it.dismissDialog(); notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS) },
                        Pair(getString(R.string.Cancel)) { it.dismissDialog() }
                    )
                }
            }
        }

        // Masking uiMode keeps only the night bits, so the comparison below holds whatever other
        // mode flags are set.
        val currentNightMode =
            resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) { // Night mode is active
            // In night mode the donation icon is tinted white.
            val colorId = AdUtils.colorStateListOf(this, R.color.white)
            binding.ivDonation.imageTintList = colorId
        }

        // Pads the root by the system-bar insets and returns the insets unchanged, so child views
        // still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.root,
            { root, insets -> insets.getInsets(WindowInsetsCompat.Type.systemBars()).let { root.setPadding(it.left, it.top, it.right, it.bottom) }; insets }
        )

        val ads = AdSettings.adStates()
        // Uses the same placement and pending-ad check as showInterstitialThen.
        if (AdUtils.isAdEnabled(ads, AdPlacement.NATIVE_HOME) && !hasPendingAd) {
            AdUtils.findHomeActivity(this)?.let {
                it.loadNativeAd(true, 3, binding.adLayout, getString(R.string.native_home))
            }
        }
        buttonAdaptor = ButtonAdapter(requireContext(), buttonItems, ::openTool)
        binding.ivScan.setOnClickListener { onScanClicked() }
        binding.rv.apply {
            setHasFixedSize(true)
            adapter = buttonAdaptor
            // Three columns: the seven tools from homeTools lay out as rows of 3, 3 and 1.
            layoutManager = GridLayoutManager(this@DashboardFragment.context, 3)
        }
        // Each card gets a DashboardClickListener with this fragment and its own number from 1 to
        // 6.
        binding.cvHome.setOnClickListener(DashboardClickListener(this, 1))
        binding.cvSpeed.setOnClickListener(DashboardClickListener(this, 2))
        binding.cvThroughput.setOnClickListener(DashboardClickListener(this, 3))
        binding.cvAdvance.setOnClickListener(DashboardClickListener(this, 4))
        binding.cvSignalStrength.setOnClickListener(DashboardClickListener(this, 5))
        binding.cvTraceRoute.setOnClickListener(DashboardClickListener(this, 6))
        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed, so a
        // recreated view does not add a second live callback.
        AdUtils.findHomeActivity(this)?.onBackPressedDispatcher?.let { data ->
            data.addCallback(viewLifecycleOwner, BackPressCallback(this, 5))
        }
    }

    /** Starts the store's in-app update when one is offered. */
    private fun startUpdate(info: AppUpdateInfo) {
        // Both checks must pass: an update must be available and the immediate type must be
        // allowed. A flexible-only update starts nothing.
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            updateManager?.startUpdateFlowForResult(info, updateFlowLauncher, AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))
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
        // A tool with a screen class gets an explicit intent carrying any extras from its stored
        // intent. For example, System apps opens SystemAndUserAppsActivity with type=1. A tool
        // without a class uses its stored intent as is, such as the system update settings action.
        // A tool with neither returns without doing anything.
        val intent = tool.buttonAction?.let { screen -> Intent(requireContext(), screen).apply { tool.intent?.extras?.let(::putExtras) } }
            ?: tool.intent ?: return
        // runCatching catches any throwable from startActivity, such as no activity handling the
        // settings action, and shows a toast instead of crashing.
        runCatching { startActivity(intent) }.onFailure { requireContext().showToast("Application not found") }
    }

}
