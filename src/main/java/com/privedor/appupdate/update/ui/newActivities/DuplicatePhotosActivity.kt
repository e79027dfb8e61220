/*
 * Scans the device for duplicate images, lists them for selection, and passes the chosen ones to
 * the view model for deletion. The scan button first checks media access. Without it, a dialog
 * leads either to the all-files-access settings screen on Android 11 and later, or to a storage
 * permission request on older versions, and each result callback starts the scan once access is
 * there. Scan progress comes from a flow collector, while results and cleaning progress come from
 * LiveData observers. All of these are re-attached on every onStart. The adapter reports selection
 * changes back, so the count label stays current.
 */
package com.privedor.appupdate.update.ui.newActivities

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.privedor.appupdate.update.ads.openAd.OpenAdConfig
import com.privedor.appupdate.update.baseClasses.BaseActivity
import com.privedor.appupdate.update.dialogs.PermissionDialog
import com.privedor.appupdate.update.recyclerAdaptor.DuplicateAdaptor
import com.privedor.appupdate.update.sealClasses.LoadingStates
import com.privedor.appupdate.update.utils.DialogUtils
import com.privedor.appupdate.update.utils.PermissionUtil
import com.privedor.appupdate.update.utils.RemoteConfigHelper
import com.privedor.appupdate.update.utils.beGone
import com.privedor.appupdate.update.utils.beVisible
import com.privedor.appupdate.update.utils.loadNativeAd
import com.privedor.appupdate.update.utils.showToast
import com.privedor.appupdate.update.viewmodels.DuplicatePhotosViewModel
import com.quavotix.appupdate.update.databinding.ActivityDuplicatePhotosBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel

class DuplicatePhotosActivity : BaseActivity() {
    lateinit var binding: ActivityDuplicatePhotosBinding

    private val viewModel: DuplicatePhotosViewModel by viewModel()
    private var duplicateAdaptor: DuplicateAdaptor? = null
    private var dialogUtils: DialogUtils? = null
    private var stateCollector: Job? = null

    /**
     * Result of the runtime request used below Android 11; a denial leaves the screen as it is, so
     * the user has to tap scan again.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            if (it) {
                startScan()
            }
        }
    /**
     * Returning from the settings screen carries no grant result, so access is checked again here
     * before scanning.
     */
    private val manageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (PermissionUtil.isMediaPermission(this)) {
                startScan()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDuplicatePhotosBinding.inflate(layoutInflater)
        setContentView(binding.root)
        dialogUtils = DialogUtils(this)
        /** Native Ad */
        val isNativeVisible: Boolean =
            RemoteConfigHelper.adsDataClass.nativeDuplicatePhotos && !isPurchases()
        // The ad flag is true only when remote config enables the native ad for this screen and
        // isPurchases() returns false.
        loadNativeAd(
            isNativeVisible, 1, binding.adLayout,
            getString(com.quavotix.appupdate.update.R.string.native_duplicatePhotos)
        )

        binding.btnBack.setOnClickListener {
            finish()
        }
        duplicateAdaptor = DuplicateAdaptor(this)
        binding.imagesRecycler.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.imagesRecycler.adapter = duplicateAdaptor
        // The adapter invokes this on each selection change, keeping the count label in step with
        // the list.
        duplicateAdaptor?.selectionUpdate = {
            updateSelection()
        }

        binding.btnScan.setOnClickListener {
            if (PermissionUtil.isMediaPermission(this)) {
                startScan()
            } else {
                // The dialog text matches what requestMediaPermission will ask for: all-files
                // access on Android 11 and later, media access below that.
                val per =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) getString(com.quavotix.appupdate.update.R.string.manage_per) else getString(
                        com.quavotix.appupdate.update.R.string.media_per
                    )
                PermissionDialog.showPermissionDialog(
                    this,
                    "Storage Permission",
                    per,
                    com.quavotix.appupdate.update.R.drawable.ic_photo,
                    Pair(getString(com.quavotix.appupdate.update.R.string.allow)) { dialog ->
                        dialog.dismissDialog()
                        requestMediaPermission()
                    },
                    Pair(getString(com.quavotix.appupdate.update.R.string.cancel)) { dialog ->
                        dialog.dismissDialog()
                    })
            }
        }

        binding.btnCleanNow.setOnClickListener {
            val urls = duplicateAdaptor?.getSelectedPhotos()
            // If the adapter is null, urls is null and this check is false, so the else branch
            // runs deleteFiles with an empty list.
            if (urls?.isEmpty() == true) {
                showToast("Select files to clean")
            } else {
                // The progress dialog for this deletion is driven by the shouldShowProgress
                // observer registered in onStart.
                viewModel.deleteFiles(duplicateAdaptor?.getSelectedPhotos() ?: emptyList())
            }
        }
    }

    /**
     * On Android 11 and later, access comes from a settings screen whose result lands in
     * manageLauncher; older versions use a runtime request through permissionLauncher.
     */
    fun requestMediaPermission() {
        /** Media Permission*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            //Android is 11 (R) or above
            try {
                // The package URI opens this app's own page; if launching it throws, the catch
                // block opens the general all-files-access screen instead.
                val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                intent.addCategory("android.intent.category.DEFAULT")
                intent.data =
                    Uri.parse(String.format("package:%s", applicationContext.packageName))
                // Called before the launch that takes the user out to the settings screen.
                OpenAdConfig.disableResumeAd()
                manageLauncher.launch(intent)
            } catch (e: Exception) {
                //Fallback: opens the general all-files-access settings screen
                val intent = Intent()
                intent.action = Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION
                manageLauncher.launch(intent)
            }
        } else {
            // Android is below 11 (R)
            OpenAdConfig.disableResumeAd()
            permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }

    private fun startScan() {
        // A scan starts only while the scanner still reports Init; any other state makes this call
        // do nothing.
        if (viewModel.scanner.value is LoadingStates.Init)
            viewModel.scanDuplicateImages()
    }

    private fun updateSelection() {
        // For example, three selected photos give "3 Selected".
        binding.tvSelectionCount.text = "${duplicateAdaptor?.getSelectedPhotos()?.size} Selected"
    }

    override fun onStart() {
        super.onStart()

        // The observers of an earlier start go first, so only one of each follows the view model.
        viewModel.shouldShowProgress.removeObservers(this)
        viewModel.duplicateImages.removeObservers(this)
        viewModel.shouldShowProgress.observe(this) {
            if (it) {
                dialogUtils?.showProgressDialog("Cleaning...")
            } else {
                dialogUtils?.dismissDialog()
            }
        }

        // Any emitted list replaces the scanner view with the results area; an empty list hides
        // the clean button and the recycler and shows the empty message.
        viewModel.duplicateImages.observe(this) {
            binding.scannerContainer.beGone()
            binding.recyclerLayout.beVisible()
            if (it.isEmpty()) {
                binding.btnCleanNow.beGone()
                binding.tvEmpty.beVisible()
                binding.imagesRecycler.beGone()
            } else {
                binding.btnCleanNow.beVisible()
                binding.imagesRecycler.beVisible()
                binding.tvEmpty.beGone()
            }

            // The label is refreshed after new data arrives, since the adapter's selection may
            // have changed with it.
            duplicateAdaptor?.submitData(it)
            updateSelection()
        }

        stateCollector = lifecycleScope.launch {
            // collectLatest drops handling of a state as soon as a newer one arrives; only Loading
            // changes the UI, and state.result becomes the scanning text.
            viewModel.scanner.collectLatest { state ->
                when (state) {
                    is LoadingStates.Loading -> {
                        // The check keeps repeated Loading emissions from setting the
                        // indeterminate mode again.
                        if (!binding.mScanningProgress.isIndeterminate) {
                            binding.mScanningProgress.isIndeterminate = true
                        }
                        binding.scanningDataLayout.beVisible()
                        binding.tvScanNow.beGone()
                        binding.tvScanningText.text = state.result
                    }
                    else -> {}
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // The collector of this start ends here; the next start launches a new one.
        stateCollector?.cancel()
    }
}
