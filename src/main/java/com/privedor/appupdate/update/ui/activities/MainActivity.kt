/*
 * Hosts the home screen. It builds a fixed list of feature buttons, gives it to the view model,
 * and shows the list that comes back through homeButtons in a two-column grid. Each tap on a
 * button opens either a system settings screen or an in-app screen, and most in-app routes pass
 * through showEvenAd first. The scan button starts a view-model scan only when the network is
 * connected and progress is Initial. The activity then collects the progress flow: it draws the
 * percent and counts while Progress states arrive, and on Close it records a history entry and
 * hands the apps that have updates to the view model. The updateAppsList observer fills a
 * horizontal pending-updates list whose taps open each app's store page.
 */
package com.privedor.appupdate.update.ui.activities

import android.Manifest
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.privedor.appupdate.update.ads.googleads.InterstitialAdHelper
import com.privedor.appupdate.update.ads.interfaces.AdCallBack
import com.privedor.appupdate.update.ads.openAd.OpenAdConfig
import com.privedor.appupdate.update.ads.utils.isNetworkConnected
import com.privedor.appupdate.update.baseClasses.BaseActivity
import com.privedor.appupdate.update.dataClasses.ApplicationsDataClass
import com.privedor.appupdate.update.dataClasses.ButtonDataClass
import com.privedor.appupdate.update.dialogs.PermissionDialog
import com.privedor.appupdate.update.enums.RecyclerViewType
import com.privedor.appupdate.update.recyclerAdaptor.UniversalRecyclerAdaptor
import com.privedor.appupdate.update.sealClasses.ProgressStates
import com.privedor.appupdate.update.ui.newActivities.CleanJunkActivity
import com.privedor.appupdate.update.ui.newActivities.DuplicatePhotosActivity
import com.privedor.appupdate.update.ui.newActivities.MobileUsageActivity
import com.privedor.appupdate.update.ui.newActivities.TestMobileActivity
import com.privedor.appupdate.update.ui.newActivities.UninstallAppsActivity
import com.privedor.appupdate.update.utils.DialogUtils
import com.privedor.appupdate.update.utils.PermissionUtil
import com.privedor.appupdate.update.utils.RemoteConfigHelper
import com.privedor.appupdate.update.utils.beGone
import com.privedor.appupdate.update.utils.beVisible
import com.privedor.appupdate.update.utils.getDateFormat
import com.privedor.appupdate.update.utils.getMyColorStateList
import com.privedor.appupdate.update.utils.getMyResourceColor
import com.privedor.appupdate.update.utils.getTimeFormat
import com.privedor.appupdate.update.utils.keepScreenActive
import com.privedor.appupdate.update.utils.loadGif
import com.privedor.appupdate.update.utils.openAppOnPlayStore
import com.privedor.appupdate.update.utils.sentTypeToApplicationList
import com.privedor.appupdate.update.utils.showSnackBar
import com.privedor.appupdate.update.utils.showToast
import com.privedor.appupdate.update.viewmodels.MainViewModel
import com.quavotix.appupdate.update.R
import com.quavotix.appupdate.update.databinding.LayoutBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class MainActivity : BaseActivity() {

    /**
     * Assigned in onCreate before any listener, adapter or observer touches it; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: LayoutBinding
    private var mDialogUtils: DialogUtils? = null
    /**
     * Holds the result of the last Close state; it is null until the first scan finishes and is
     * overwritten each time a scan finishes.
     */
    var updateList : List<ApplicationsDataClass>? = null
    internal val mMainViewModel: MainViewModel by viewModel()
    /**
     * Koin resolves both adapters lazily on first access, which happens in initRecycler, and
     * parametersOf(this) passes this activity to their definition.
     */
    private val mButtonAdaptor: UniversalRecyclerAdaptor by inject { parametersOf(this) }
    private val mPendingAdaptor: UniversalRecyclerAdaptor by inject { parametersOf(this) }

    /**
     * Registered as a property initializer because the Activity Result API needs launchers
     * registered before the activity starts. The result code is ignored and usage access is
     * rechecked directly.
     */
    private val usagePermissionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult())
    { result ->
        // When returning from the settings screen, check if the permission is granted
        if (PermissionUtil.isUsagePermissionAllow(this)) {

            // Opens MobileUsageActivity without showEvenAd, and only when access was granted in
            // settings; otherwise returning does nothing.
            startActivity(Intent(this,MobileUsageActivity::class.java))
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        keepScreenActive()
        binding = LayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnPremium.setOnClickListener {
            startActivity(Intent(this,PremiumActivity::class.java))
        }
        binding.btnPremium.loadGif(R.drawable.pro)
        mDialogUtils = DialogUtils(this)
        initRecycler()
        // Sets the grid's layout manager; initRecycler above set only the adapter, so both are in
        // place before the first list arrives.
        updateLayoutManager()
        // Sends the fixed buttons to the view model; the list returns through homeButtons, which
        // lifeCycleObserver observes and submits to mButtonAdaptor.
        mMainViewModel.getButtons(getButtons())
        binding.btnMenu.setOnClickListener {
            startActivity(Intent(this,SettingsActivity::class.java))

        }
        binding.btnScan.setOnClickListener {
            if (isNetworkConnected()) {

                // The Initial check stops a second tap from restarting a running scan; the Close
                // handler sets progress back to Initial, so a new scan becomes possible once the
                // last one has been processed.
                if (mMainViewModel.progress.value == ProgressStates.Initial) {
                    // The scan date is stamped when the scan starts, while scannedTime is stamped
                    // later in the Close handler.
                    mMainViewModel.historyDataClass.date = getDateFormat(System.currentTimeMillis())
                    mMainViewModel.startScanningUpdateApps()
                }
            } else {
                binding.root.showSnackBar(
                    "Please make sure your internet connection"
                ) { s: Snackbar ->
                    s.setAction("Ok") {
                        try {
                            // Request code 111 is also used by the button grid and the
                            // notification permission request.
                            startActivityForResult(Intent(Settings.ACTION_WIFI_SETTINGS), 111)
                            // Runs only if the settings screen launched, since a throw jumps
                            // straight to the catch.
                            OpenAdConfig.disableResumeAd()
                        } catch (e: ActivityNotFoundException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
        // Observers are registered after the binding and adapters exist, because every handler
        // writes to views or adapters.
        lifeCycleObserver()
        // Runs on every onCreate, including after a configuration change, so the dialog shows
        // again while the permission stays denied.
        notificationPermissionRequest()
    }

    private fun notificationPermissionRequest() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33; on older versions nothing
        // is asked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {

                PermissionDialog.showPermissionDialog(
                    this,
                    "Notification Permission",
                    getString(R.string.notification_permission_message),
                    R.drawable.ic_per_noti,
                    Pair("Allow", { dialogUtils: DialogUtils ->
                        dialogUtils.dismissDialog()
                        // The system prompt appears only after the custom dialog closes; Deny just
                        // closes the dialog.
                        requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 111)
                    }),
                    Pair("Deny", { dialogUtils: DialogUtils ->
                        dialogUtils.dismissDialog()
                    })
                )
            }
        }
    }

    /**
     * Each entry pairs a label and icon with an Intent, an Activity class, or both, and
     * initRecycler's click handler picks its path from which of the two is null. Order matters:
     * when ads are on, the ad entry sits at index 4, and updateLayoutManager widens exactly that
     * position.
     */
    private fun getButtons(): List<ButtonDataClass> {
        val buttons = ArrayList<ButtonDataClass>()
        // Intent only, with a null class: the click handler launches it as it is.
        buttons.add(
            ButtonDataClass(
                getString(R.string.system_update),
                R.drawable.system_updates,
                null,
                Intent(Settings.ACTION_SYSTEM_UPDATE_SETTINGS)
            )
        )
        buttons.add(
            ButtonDataClass(
                getString(R.string.manage_apps),
                R.drawable.manage_apps,
                ManageAppsActivity::class.java,
                null
            )
        )
        // Both are set here: the blank Intent only carries the extra type=1, which the click
        // handler copies into an explicit Intent for SystemAndUserAppsActivity. User apps below
        // uses type 2.
        buttons.add(
            ButtonDataClass(
                getString(R.string.system_apps),
                R.drawable.system_apps,
                SystemAndUserAppsActivity::class.java,
                Intent().putExtra("type", 1)
            )
        )
        buttons.add(
            ButtonDataClass(
                getString(R.string.user_apps),
                R.drawable.user_apps,
                SystemAndUserAppsActivity::class.java,
                Intent().putExtra("type", 2)
            )
        )
        // Added after four buttons, so it lands at index 4. The same condition drives the span
        // lookup in updateLayoutManager, and the two must stay in step. The fifth argument selects
        // the MediumAdView view type.
        if (RemoteConfigHelper.adsDataClass.nativeHome && !isPurchases()) {
            buttons.add(ButtonDataClass("", 0, null, null,RecyclerViewType.MediumAdView.viewType))
        }
        buttons.add(
            ButtonDataClass(
                getString(R.string.device_info),
                R.drawable.device_info,
                DeviceInfoActivity::class.java,
                null
            )
        )
        buttons.add(
            ButtonDataClass(
                getString(R.string.sensors),
                R.drawable.sensors,
                SensorActivity::class.java,
                null
            )
        )
        buttons.add(
            ButtonDataClass(
                getString(R.string.mobile_usage),
                R.drawable.mobile_usage,
                MobileUsageActivity::class.java,
                null
            )
        )
        buttons.add(
            ButtonDataClass(
                getString(R.string.test_mobile),
                R.drawable.test_mobile,
                TestMobileActivity::class.java,
                null
            )
        )
        buttons.add(
            ButtonDataClass(
                "Extra Files",
                R.drawable.clean_junk,
                CleanJunkActivity::class.java,
                null
            )
        )
        buttons.add(
            ButtonDataClass(
                getString(R.string.duplicate_photos),
                R.drawable.duplicate_photos,
                DuplicatePhotosActivity::class.java,
                null
            )
        )
        buttons.add(
            ButtonDataClass(
                getString(R.string.uninstall_apps),
                R.drawable.uninstall_apps,
                UninstallAppsActivity::class.java,
                null
            )
        )
        buttons.add(
            ButtonDataClass(
                getString(R.string.history_detail),
                R.drawable.history_details,
                HistoryActivity::class.java,
                null
            )
        )
        return buttons
    }

    @SuppressLint("SetTextI18n")
    private fun lifeCycleObserver() {
        // Each new button list replaces the grid contents through submitList.
        mMainViewModel.homeButtons.observe(this) { buttonsList ->
            mButtonAdaptor.submitList(buttonsList)
        }
        try {
            // lifecycleScope cancels this collector when the activity is destroyed. collectLatest
            // drops the handling of a state if a newer state arrives before it finishes.
            lifecycleScope.launch {
                mMainViewModel.progress.collectLatest { progressState ->
                    when (progressState) {
                        is ProgressStates.Initial -> {

                        }

                        is ProgressStates.Close -> {
                            try {
                                updateList = progressState.result
                                // Update the Scan Button text and color after scanning
                                if (updateList?.isNotEmpty() == true) {
                                    // Set new Scan result to ViewModel Data Class
                                    val availableApps =  updateList?.filter { it.isUpdateAvailable } ?: emptyList()
                                    // Example: if 40 apps were scanned and 3 have
                                    // isUpdateAvailable, availableUpdatesApps becomes "3".
                                    // scannedApps was already set to "40" by the last Progress
                                    // state.
                                    mMainViewModel.historyDataClass.availableUpdatesApps = availableApps.size.toString()
                                    mMainViewModel.historyDataClass.scannedTime = System.currentTimeMillis().getTimeFormat()

                                    // Store into History Database

                                    mMainViewModel.addIntoHistory(mMainViewModel.historyDataClass)
                                    // Only the apps that have updates are passed on, not the whole
                                    // scanned list.
                                    mMainViewModel.setUpdatedApps(availableApps)
                                    binding.btnScan.apply {
                                        text = "Scan Done"
                                        setTextColor(this@MainActivity.getMyResourceColor(R.color.white))
                                        backgroundTintList = this@MainActivity.getMyColorStateList(
                                            R.color.Orange
                                        )
                                    }
                                }
                                // Resetting to Initial reopens the scan button's guard. An empty
                                // result skips the history entry and the button change but still
                                // resets.
                                mMainViewModel.updateProgress(ProgressStates.Initial)
                            } catch (e: Exception) {
                            }
                        }

                        is ProgressStates.Progress -> {
                            try {
                                // Set up UI For scanning
                                if (binding.btnScan.text != getString(R.string.scanning)) {
                                    binding.btnScan.apply {
                                        text = getString(R.string.scanning)
                                        setTextColor(this@MainActivity.getMyResourceColor(R.color.lightgray))
                                        backgroundTintList = this@MainActivity.getMyColorStateList(
                                            R.color.secondaryColor
                                        )
                                    }
                                }
                                if (binding.tvScanNow.isVisible) {
                                    binding.tvScanNow.beGone()
                                }
                                if (!binding.scanningDataLayout.isVisible) {
                                    binding.scanningDataLayout.beVisible()
                                }

                                // Example: progress 37 shows "37%" and passes 37 to the bar.
                                binding.tvScanningPercent.text =
                                    progressState.result.progress.toString() + "%"
                                binding.mScanningProgress.setProgress(
                                    progressState.result.progress,
                                    true
                                )
                                val data = progressState.result.data
                                val dataSize = data.size
                                // With 12 items in data, of which 2 have updates, the labels show
                                // 12 and 2.
                                val availableUpdates =
                                    if (data.isNotEmpty()) data.filter { it.isUpdateAvailable }.size else 0
                                binding.tvScannedApps.text = dataSize.toString()
                                // scannedApps is set only here, so the history entry saved on
                                // Close keeps the count from the last Progress state.
                                mMainViewModel.historyDataClass.scannedApps = dataSize.toString()
                                binding.tvAvailableUpdates.text = availableUpdates.toString()
                            } catch (e: Exception) {
                            }
                        }

                        else -> {

                        }
                    }
                }


            }
        } catch (e: Exception) {
        }
        // This updateList is the LiveData value and shadows the property of the same name. The
        // card becomes visible on every emission, even an empty one.
        mMainViewModel.updateAppsList.observe(this) { updateList ->
            try {
                binding.pendingUpdateCard.beVisible()
                // The list is tagged with the PendingUpdates view type before it reaches
                // mPendingAdaptor.
                updateList.sentTypeToApplicationList(RecyclerViewType.PendingUpdates.viewType)
                mPendingAdaptor.submitList(updateList)
            }catch (e:Exception){
            }

        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A new Intent delivered to the running instance acts as a scan tap, so the same network
        // and Initial checks apply.
        binding.btnScan.performClick()
    }

    private fun updateLayoutManager() {
        if (RemoteConfigHelper.adsDataClass.nativeHome && !isPurchases()) {
            val gridLayoutManager = GridLayoutManager(this, 2)
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Example with the ad present: positions 0 to 3 fill two rows, position 4 (the
                    // ad) spans both columns, and later buttons go back to two per row.
                    return if (position == 4) {
                        2
                    } else {
                        1
                    }
                }
            }
            binding.btnRecycler.layoutManager = gridLayoutManager
        } else {
            // Without the ad entry, every item takes one of the two columns.
            binding.btnRecycler.layoutManager = GridLayoutManager(this, 2)
        }
    }

    private fun initRecycler() {
        binding.btnRecycler.apply {
            adapter = mButtonAdaptor
        }
        binding.updateAppsRecycler.apply {
            layoutManager = LinearLayoutManager(this@MainActivity, RecyclerView.HORIZONTAL,false)
            adapter = mPendingAdaptor
        }

        // There are three cases: Intent only launches a system screen for a result, class only
        // opens an in-app screen, and both set opens the class with the Intent's extras. If both
        // are null, the tap does nothing.
        mButtonAdaptor.onItemClick = { item, _ ->
            val buttonsDataClass = item as ButtonDataClass
            if (buttonsDataClass.intent != null && buttonsDataClass.buttonAction == null) {
                try {
                    buttonsDataClass.intent?.let { startActivityForResult(it, 111) }
                    OpenAdConfig.disableResumeAd()
                } catch (e: Exception) {
                    // If the launch throws, for example because no activity handles the Intent,
                    // resume ads are switched back on only when app-open ads are enabled and
                    // nothing was purchased.
                    if (RemoteConfigHelper.adsDataClass.appOpen && !isPurchases()) {
                        OpenAdConfig.enableResumeAd()
                    }
                    showToast("Application not found")
                }
            } else if (buttonsDataClass.intent == null && buttonsDataClass.buttonAction != null) {
                if (buttonsDataClass.buttonAction == DeviceInfoActivity::class.java) {
                    // Consent for device info is asked once. The stored flag skips the dialog on
                    // later taps, and Cancel leaves the flag false.
                    if (!mTinyDB.getBoolean("isDeviceAllow", false)) {
                        PermissionDialog.showPermissionDialog(
                            this,
                            "Information",
                            getString(R.string.in_device),
                            R.drawable.ic_sec,
                            Pair("Allow", { dialogUtils: DialogUtils ->
                                dialogUtils.dismissDialog()
                                // The flag is saved before the ad, so consent stays recorded even
                                // if the user leaves during the ad.
                                mTinyDB.putBoolean("isDeviceAllow", true)
                                showEvenAd {
                                    startActivity(
                                        Intent(
                                            this,
                                            DeviceInfoActivity::class.java
                                        )
                                    )
                                }
                            }),
                            Pair("Cancel", { dialogUtils: DialogUtils ->
                                dialogUtils.dismissDialog()
                            })
                        )
                    } else {
                        showEvenAd { startActivity(Intent(this, buttonsDataClass.buttonAction)) }
                    }
                } else if (buttonsDataClass.buttonAction == HistoryActivity::class.java) {
                    // History opens directly, without showEvenAd.
                    startActivity(Intent(this, buttonsDataClass.buttonAction))
                } else if (buttonsDataClass.buttonAction == MobileUsageActivity::class.java) {
                    // Without usage access, the permission dialog opens instead, and the launcher
                    // callback opens the screen after a grant.
                    if (PermissionUtil.isUsagePermissionAllow(this)) {
                        showEvenAd { startActivity(Intent(this, buttonsDataClass.buttonAction)) }
                    } else {
                        requestForUsagePermission()
                    }
                } else {
                    showEvenAd { startActivity(Intent(this, buttonsDataClass.buttonAction)) }
                }
            } else if (buttonsDataClass.intent != null && buttonsDataClass.buttonAction != null) {
                showEvenAd {
                    val intent = Intent(this, buttonsDataClass.buttonAction)
                    // putExtras(Intent) copies the button Intent's extras, such as type=1, into
                    // the explicit Intent; the branch condition has already checked that intent is
                    // not null.
                    intent.putExtras(buttonsDataClass.intent!!)
                    startActivity(intent)
                }
            }
        }
        mPendingAdaptor.onItemClick = { data, i ->
            data as ApplicationsDataClass
            data.appPackageName?.let {
                // Items with a null package name are ignored.
                openAppOnPlayStore(it)
            }
        }
    }

    private fun requestForUsagePermission() {
        PermissionDialog.showPermissionDialog(
            this,
            "Usage Access Permission",
            getString(R.string.usage_per),
            R.drawable.ic_sec,
            Pair("Allow", { dialogUtils: DialogUtils ->
                dialogUtils.dismissDialog()
                try {
                    // Resume ads are switched off before the settings screen opens. The launcher
                    // callback then rechecks usage access instead of reading the result.
                    OpenAdConfig.disableResumeAd()
                    usagePermissionLauncher.launch(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }),
            Pair("Cancel", { dialogUtils: DialogUtils ->
                dialogUtils.dismissDialog()
            })
        )
    }

    /**
     * Every in-app navigation here passes its startActivity call as work. The second argument
     * turns the interstitial off when the home flag is false or the user has purchased.
     */
    internal fun showEvenAd(work: () -> Unit) {
        InterstitialAdHelper.loadShowInterstitial(
            getString(R.string.homeInter),
            RemoteConfigHelper.adsDataClass.interstitialHome && !isPurchases(),
            true,
            true,
            RemoteConfigHelper.interInterval,
            0,
            object : AdCallBack() {
                // Dismiss, load failure and show failure each call super first and then run work,
                // so navigation continues in any of these outcomes.
                override fun onAdDismiss() {
                    super.onAdDismiss()
                    work()
                }

                override fun onAdFailToLoad(error: Exception) {
                    super.onAdFailToLoad(error)
                    work()
                }

                override fun onAdFailToShow(error: Exception) {
                    super.onAdFailToShow(error)
                    work()
                }
            }, this
        )
    }

}
