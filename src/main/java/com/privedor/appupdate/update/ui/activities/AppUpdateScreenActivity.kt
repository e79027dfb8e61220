/*
 * Shows the details of one app passed in the launching intent, checks it for an update and offers
 * buttons to open it, view it on the Play Store or uninstall it. The intent extra becomes
 * selectedApp, which bindData copies into the detail layout. checkUpdate's answer comes back
 * through the availableUpdate observer, which closes the progress dialog, stores the flag on
 * selectedApp and relabels the action button that later reads that flag. Uninstall runs through
 * the system delete screen, and its result callback checks whether the package is still installed.
 */
package com.privedor.appupdate.update.ui.activities

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import com.privedor.appupdate.update.baseClasses.BaseActivity
import com.privedor.appupdate.update.dataClasses.ApplicationsDataClass
import com.privedor.appupdate.update.utils.DialogUtils
import com.privedor.appupdate.update.utils.beVisible
import com.privedor.appupdate.update.utils.getDateFormat
import com.privedor.appupdate.update.utils.openAppOnPlayStore
import com.privedor.appupdate.update.utils.setImage
import com.privedor.appupdate.update.utils.showToast
import com.privedor.appupdate.update.viewmodels.MainViewModel
import com.quavotix.appupdate.update.R
import com.quavotix.appupdate.update.databinding.ActivityAppUpdateScreenBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class AppUpdateScreenActivity : BaseActivity() {

    private lateinit var binding: ActivityAppUpdateScreenBinding
    private val mMainViewModel: MainViewModel by viewModel()
    private var mDialogUtils: DialogUtils? = null
    /**
     * Null when the intent has no "selectedApp" extra; every button handler then does nothing,
     * except uninstall, which builds a URI ending in "null".
     */
    var selectedApp: ApplicationsDataClass? = null

    // After the uninstall screen returns, notify and close if the app is gone
    private val uninstallLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (!isAppPresent(selectedApp?.appPackageName)) {
                // packageName here is this activity's own package, so the action is fixed by the
                // host app, while the removed app travels in the "app" extra.
                val uninstallIntent = Intent("$packageName.unInstall")
                uninstallIntent.putExtra("app", selectedApp)
                this.sendBroadcast(uninstallIntent)
                finish()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAppUpdateScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mDialogUtils = DialogUtils(this)

        // Android 13 (TIRAMISU) and later use the typed getParcelable; older versions use the
        // untyped overload.
        selectedApp = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.extras?.getParcelable("selectedApp", ApplicationsDataClass::class.java)
        } else {
            intent.extras?.getParcelable("selectedApp")
        }

        // The check runs only on first creation, so recreating the activity (for example after
        // rotation) neither reopens the dialog nor repeats the request.
        if (savedInstanceState == null) {
            selectedApp?.let {
                mDialogUtils?.showProgressDialog(getString(R.string.checkngforupdate))
                mMainViewModel.checkUpdate(it)
            }
        }
        selectedApp?.let { bindData(it) }

        binding.btnBack.setOnClickListener {
            finish()
        }
        binding.appDetailLayout.btnAction.setOnClickListener {
            // The flag stays unset until the availableUpdate observer has stored a result, so taps
            // before then do nothing.
            if (selectedApp?.isUpdateAvailable == true){
                selectedApp?.appPackageName?.let { packageName -> openAppOnPlayStore(packageName) }
            }
        }

        binding.btnOpenAppInDevice.setOnClickListener {
            selectedApp?.let { app ->
                try {
                    app.appPackageName?.let { packageName ->
                        when (val intent = packageManager.getLaunchIntentForPackage(packageName)) {
                            null -> showToast("App not found")
                            else -> startActivity(intent)
                        }
                    }
                } catch (e: Exception) {
                    showToast("Application not found")
                }
            }
        }

        binding.btnOpenAppInPlayStore.setOnClickListener {
            selectedApp?.let { app ->
                app.appPackageName?.let { packageName -> openAppOnPlayStore(packageName) }
            }
        }
        binding.btnUnInstallApp.setOnClickListener {
            try {
                val intent = Intent(Intent.ACTION_DELETE)
                // For package "com.example" the data URI is "package:com.example", which the
                // delete screen reads to find the app to remove.
                intent.data = Uri.parse("package:${selectedApp?.appPackageName}")
                uninstallLauncher.launch(intent)
            } catch (e: Exception) {
            }
        }
    }

    override fun onResume() {
        super.onResume()
        mMainViewModel.availableUpdate.observe(this) {
            mDialogUtils?.dismissDialog()
            // Writing the result onto selectedApp is what lets the action button's click handler
            // decide whether to open the Play Store.
            selectedApp?.isUpdateAvailable = it
            if (it == true) {
                binding.appDetailLayout.btnAction.text = getString(R.string.update_now)
            } else {
                binding.appDetailLayout.btnAction.text = getString(R.string.poipo)
            }
        }
    }

    private fun bindData(value: ApplicationsDataClass) {
        binding.appDetailLayout.apply {
            btnAction.beVisible()
            // An icon already carried in the data is left as is; otherwise the installed app's
            // icon is loaded, and a failed lookup leaves the default image.
            if (value.appIcon == null) {
                try {
                    value.appPackageName?.let {
                        mAppIcon.setImage(packageManager.getApplicationIcon(it))
                    }
                } catch (e: Exception) {
                }
            }
            tvAppName.text = value.appName
            tvAppLastUpdate.text = getString(R.string.last_update) + getDateFormat(value.appUpdateDate)
            tvAppVersion.text = getString(R.string.versionn) + value.appVersion
        }
    }

    private fun isAppPresent(packageName: String?): Boolean {
        try {
            // getApplicationInfo throws NameNotFoundException when the package is not installed,
            // which this method turns into false.
            packageManager.getApplicationInfo(packageName!!, 0)
            return true
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }
    }
}
