/*
 * Scans storage for junk files, shows how many items fall into each of four categories, and opens
 * a chosen category in FilesActivity. The scan button checks storage access first; without it, a
 * dialog leads either to the all-files settings page (Android R and later) or to the write-storage
 * runtime request, and each launcher starts the scan once access is confirmed. onStart attaches
 * the LiveData observers and a collector of the scanningJunk flow, and onStop cancels that
 * collector, so UI updates follow the visible lifecycle. Category buttons work only after a
 * finished scan and pass their list through the shared CacheFiles.files holder.
 */
package com.privedor.appupdate.update.ui.newActivities

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.privedor.appupdate.update.ads.openAd.OpenAdConfig
import com.privedor.appupdate.update.baseClasses.BaseActivity
import com.privedor.appupdate.update.dialogs.PermissionDialog
import com.privedor.appupdate.update.sealClasses.LoadingStates
import com.privedor.appupdate.update.utils.CacheFiles
import com.privedor.appupdate.update.utils.DialogUtils
import com.privedor.appupdate.update.utils.beGone
import com.privedor.appupdate.update.utils.beInvisible
import com.privedor.appupdate.update.utils.beVisible
import com.privedor.appupdate.update.utils.getMyColorStateList
import com.privedor.appupdate.update.utils.getMyResourceColor
import com.privedor.appupdate.update.utils.loadNativeAd
import com.privedor.appupdate.update.utils.PermissionUtil
import com.privedor.appupdate.update.utils.RemoteConfigHelper
import com.privedor.appupdate.update.viewmodels.JunkViewModel
import com.quavotix.appupdate.update.R
import com.quavotix.appupdate.update.databinding.ActivityCleanJunkBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class CleanJunkActivity : BaseActivity() {


    private lateinit var dialogUtils: DialogUtils
    private lateinit var binding: ActivityCleanJunkBinding
    /**
     * Resolved lazily through Koin on first use, so it is not touched before onCreate reads it.
     */
    private val viewModel: JunkViewModel by inject()
    /**
     * Holds the flow collector launched in the current onStart so that onStop can cancel exactly
     * that one.
     */
    private var stateCollector: Job? = null

    /**
     * Used only below Android R: a denied permission leaves the screen idle, and only a grant
     * starts the scan.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()){
            if (it) viewModel.startScan()
        }
    /**
     * The settings screen returns no grant flag, so the result code is ignored and access is
     * checked again through PermissionUtil before scanning.
     */
    private val manageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
            if (PermissionUtil.isMediaPermission(this))viewModel.startScan()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCleanJunkBinding.inflate(layoutInflater)
        setContentView(binding.root)

        dialogUtils = DialogUtils(this)

        // The native ad loads only when the remote flag for this screen is on and no purchase is
        // recorded.
        this.loadNativeAd(RemoteConfigHelper.adsDataClass.nativeCleanJunk && !isPurchases(),
            1, binding.adLayout, getString(R.string.native_cleanJunk))

        binding.btnBack.setOnClickListener{finish()}

        binding.btnScan.setOnClickListener{
            // Taps are ignored while a scan runs, and also while the flag is still null, because
            // null == false is false.
            if (viewModel.isScanningStart().value==false){
                if (PermissionUtil.isMediaPermission(this)){
                    viewModel.startScan()
                }else{
                    // The message follows the same API split as requestMediaPermission: all-files
                    // access on R and later, media permission below it.
                    val permissionMessage = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        getString(R.string.manage_per)
                    } else {
                        getString(R.string.media_per)
                    }

                    PermissionDialog.showPermissionDialog(
                        this,
                        "Storage Permission",
                        permissionMessage,
                        R.drawable.ic_photo,
                        Pair(getString(R.string.allow)) {
                            // dismiss the dialog before requesting the permission
                            it.dismissDialog()
                            requestMediaPermission()
                        },
                        Pair(getString(R.string.cancel)) {
                            it.dismissDialog()
                        }
                    )
                }
            }
        }


        binding.btnAppApk.setOnClickListener{
            checkStatusAndDoWork {
                // The list is stored in CacheFiles.files before the activity starts so
                // FilesActivity can read it, and the same code goes into the "type" extra; here 4
                // pairs with the app-apk title.
                CacheFiles.files = viewModel.getFiles(4)
                val  intent = Intent(this,FilesActivity::class.java)
                intent.putExtra("type",4)
                intent.putExtra("title",getString(R.string.app_apk))
                startActivity(intent)
            }
        }

        binding.btnAppCache.setOnClickListener{
            checkStatusAndDoWork {
                // Code 2 pairs with the app-data title, matching the getFiles argument.
                CacheFiles.files = viewModel.getFiles(2)
                val  intent = Intent(this,FilesActivity::class.java)
                intent.putExtra("type",2)
                intent.putExtra("title",getString(R.string.app_data))
                startActivity(intent)
            }
        }

        binding.btnEmptyFolders.setOnClickListener{
            checkStatusAndDoWork {
                // Code 3 pairs with the empty-folders title.
                CacheFiles.files = viewModel.getFiles(3)
                val  intent = Intent(this,FilesActivity::class.java)
                intent.putExtra("type",3)
                intent.putExtra("title",getString(R.string.empty_folders))
                startActivity(intent)
            }
        }

        binding.btnSystemCatch.setOnClickListener{
            checkStatusAndDoWork {
                // Code 1 pairs with the system-data title.
                CacheFiles.files = viewModel.getFiles(1)
                val  intent = Intent(this,FilesActivity::class.java)
                intent.putExtra("type",1)
                intent.putExtra("title",getString(R.string.system_data))
                startActivity(intent)
            }
        }

    }


    /**
     * actionMode 0 asks about all caches and 1 to 4 use the category codes of the buttons above;
     * any other value leaves the dialog with a title but no message. Only "Yes" passes the mode on
     * to deleteCaches, and the dialog cannot be dismissed by tapping outside it.
     */
    private fun showDeleteDialog(actionMode: Int) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Clean")
        when(actionMode){
            0-> builder.setMessage("Are you sure to clean all caches?")
            1-> builder.setMessage("Are you sure to clean system caches?")
            2-> builder.setMessage("Are you sure to clean app caches?")
            3-> builder.setMessage("Are you sure to clean empty folders?")
            4-> builder.setMessage("Are you sure to clean app apks?")
        }
        builder.setCancelable(false)
        builder.setPositiveButton("Yes") { dialog, _ ->
            dialog.dismiss()
            viewModel.deleteCaches(actionMode)
        }
        builder.setNegativeButton("No") { dialog, _ ->
            dialog.dismiss()
        }
        val alertDialog = builder.create()
        alertDialog.show()
    }



    // runs the work only once a scan has finished
    private fun checkStatusAndDoWork(work:()->Unit){
        // Both checks must pass: the scan flag must be exactly false and the last state must be
        // Complete; otherwise the tap does nothing and gives no feedback.
        if (viewModel.isScanningStart().value==false){
            if (viewModel.scanningJunk.value is LoadingStates.Complete){
                work()
            }
        }
    }


    private fun requestMediaPermission() {
        var intent: Intent
        // A package-specific settings intent is tried first; if launching it throws, the general
        // all-files access list is opened instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                // The package URI makes settings open this app's own toggle rather than the list
                // of all apps.
                intent.data = Uri.parse(String.format("package:%s", applicationContext.packageName))
                // Called before leaving for the settings screen; the fallback branch below
                // launches without it.
                OpenAdConfig.disableResumeAd()
                manageLauncher.launch(intent)
            } catch (e: Exception) {
                intent = Intent()
                intent.action = Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION
                manageLauncher.launch(intent)
            }
        } else {
            OpenAdConfig.disableResumeAd()
            permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }

    override fun onStart() {
        super.onStart()

        // The observers of an earlier start go first, so only one of each follows the scan.
        viewModel.isScanningStart().removeObservers(this)
        viewModel.scanPath.removeObservers(this)
        // A true value switches the ring to indeterminate and shows the scanning layout. A false
        // value only stops the ring spinning, and the button text is reset by the flow states
        // below.
        viewModel.isScanningStart().observe(this){
            if (it){
                binding.apply {
                    // Material refuses the switch while the ring shows (Scan Again), so it is hidden for it.
                    mScanningProgress.beInvisible()
                    mScanningProgress.isIndeterminate = true
                    mScanningProgress.beVisible()
                    tvScanNow.beGone()
                    scanningDataLayout.beVisible()
                    btnScan.text = getString(R.string.scanning)
                    btnScan.setTextColor(this@CleanJunkActivity.getMyResourceColor(R.color.lightgray))
                    btnScan.backgroundTintList = this@CleanJunkActivity.getMyColorStateList(R.color.secondaryColor)
                }
            }else{
                binding.mScanningProgress.isIndeterminate = false
            }
        }

        // A null path is skipped, so the label keeps the last path that was scanned.
        viewModel.scanPath.observe(this){
            it?.let {
                binding.tvScanningText.text = it.path
            }
        }


        // Launched in lifecycleScope and kept in stateCollector; collectLatest drops the handling
        // of an older state once a newer one arrives.
        stateCollector = lifecycleScope.launch {
            viewModel.scanningJunk.collectLatest {
                // Init clears every count and restores the orange "scan now" button and prompt.
                if (it is LoadingStates.Init){
                    binding.apply {
                        tvFoldersSize.text = ""
                        tvAppCacheSize.text = ""
                        tvApkSize.text = ""
                        tvSystemCacheSize.text = ""
                        btnScan.apply {
                            text = context.getString(R.string.scan_now)
                            setTextColor(this@CleanJunkActivity.getMyResourceColor(R.color.white))
                            backgroundTintList = this@CleanJunkActivity.getMyColorStateList(R.color.Orange)
                        }
                        tvScanNow.beVisible()
                        scanningDataLayout.beGone()
                    }
                }else if (it is LoadingStates.Loading){
                    // Clears any total left from an earlier scan so that it does not show next to
                    // live counts.
                    if (binding.tvSize.text.isNotEmpty()){
                        binding.tvSize.text = ""
                    }
                    updateValues(it.result)
                }else if (it is LoadingStates.Complete){
                    binding.apply {
                        btnScan.apply {
                            text = context.getString(R.string.scan_again)
                            setTextColor(this@CleanJunkActivity.getMyResourceColor(R.color.white))
                            backgroundTintList = this@CleanJunkActivity.getMyColorStateList(R.color.Orange)
                        }
                        scanningDataLayout.beVisible()
                        tvScanNow.beGone()
                        tvScanningText.text = getString(R.string.total_junk_files)
                        // The total counts items, not bytes: for example, 5 app-cache, 3
                        // system-cache, 2 apk and 0 empty-folder entries show as 10.
                        tvSize.text = (it.result.appCache.size +
                                it.result.systemCache.size +
                                it.result.appsApk.size +
                                it.result.emptyFolders.size).toString()

                    }
                    updateValues(it.result)
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // The collector of this start ends here; the next start launches a new one.
        stateCollector?.cancel()
    }

    /**
     * Writes the item count of each list into its category label; it is shared by the Loading and
     * Complete states.
     */
    private fun updateValues(junkModel: JunkViewModel.JunkModel) {
        binding.apply {
            tvFoldersSize.text = junkModel.emptyFolders.size.toString()
            tvAppCacheSize.text = junkModel.appCache.size.toString()
            tvApkSize.text = junkModel.appsApk.size.toString()
            tvSystemCacheSize.text = junkModel.systemCache.size.toString()
        }
    }



}
