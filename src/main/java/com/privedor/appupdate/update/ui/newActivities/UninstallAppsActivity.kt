/*
 * Lists installed apps under user and system tabs and lets the user uninstall them, keeping the
 * list in step with what is actually removed. onCreate inflates the layout, may load a native ad,
 * builds the tabs and the recycler, then shows each list the view model emits in the adapter.
 * Tapping uninstall stores the app in selectedApp and opens the system delete screen. When that
 * screen returns, the result callback asks the package manager whether the app is still installed,
 * and only drops it from the view model if it is gone.
 */
package com.privedor.appupdate.update.ui.newActivities

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.privedor.appupdate.update.baseClasses.BaseActivity
import com.privedor.appupdate.update.dataClasses.ApplicationsDataClass
import com.privedor.appupdate.update.recyclerAdaptor.AppsAdaptor
import com.privedor.appupdate.update.utils.beGone
import com.privedor.appupdate.update.utils.loadNativeAd
import com.privedor.appupdate.update.utils.RemoteConfigHelper
import com.privedor.appupdate.update.viewmodels.UnInstallAppsViewModel
import com.quavotix.appupdate.update.R
import com.quavotix.appupdate.update.databinding.ActivityFolderCleanBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class UninstallAppsActivity : BaseActivity() {

    private lateinit var binding: ActivityFolderCleanBinding

    private val viewModel: UnInstallAppsViewModel by viewModel()

    private var appsAdaptor: AppsAdaptor? = null

    /**
     * Holds the app whose uninstall was launched most recently. The result callback reads it, so
     * it must be set before the launch.
     */
    private var selectedApp: ApplicationsDataClass? = null

    // Drops the selected app from the list once it is no longer installed
    private val uninstallLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // The result code is not used. A cancelled dialog leaves the package installed, so the
        // presence check alone decides whether the app is removed.
        if (!isAppPresent(selectedApp?.appPackageName)) {
            selectedApp?.let {
                viewModel.removeApp(it)
            }
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFolderCleanBinding.inflate(layoutInflater)
        setContentView(binding.root)

        appsAdaptor = AppsAdaptor(this)

        // The ad shows only when the remote config flag is on and isPurchases() returns false.
        val isAdEnabled = RemoteConfigHelper.adsDataClass.nativeUnInstallApps && !isPurchases()

        loadNativeAd(
            isAdEnabled,
            1,
            binding.adLayout,
            getString(R.string.native_unInstallApps)
        )

        binding.btnBack.setOnClickListener {
            finish()
        }


        initTabView()

        binding.appsRecycler.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.appsRecycler.adapter = appsAdaptor

        // The first emission hides the progress indicator. Every emission replaces the adapter's
        // data, including those from later tab switches and removals.
        viewModel.filterApps.observe(this) {
            binding.mProgress.beGone()
            appsAdaptor?.submitData(it)
        }


        appsAdaptor?.onUnInstallClick = {
            unInstallApplication(it)
        }


    }

    private fun unInstallApplication(app: ApplicationsDataClass) {
        // If the launch throws, the error is swallowed and the list stays unchanged.
        try {
            selectedApp = app
            // ACTION_DELETE with a package: URI opens the system's uninstall confirmation for that
            // one package.
            val intent = Intent(Intent.ACTION_DELETE)
            intent.data = Uri.parse("package:${app.appPackageName}")
            uninstallLauncher.launch(intent)
        } catch (_: Exception) {
        }
    }

    private fun isAppPresent(packageName: String?): Boolean {
        return try {
            // Flags 0 requests no extra info. A missing package throws NameNotFoundException,
            // which maps to false. No package name (a recreated screen no longer knows the
            // selection) counts as present, so nothing is removed.
            packageManager.getApplicationInfo(packageName ?: return true, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    private fun initTabView() {

        val userTab = binding.mTabLayout.newTab().setText(getString(R.string.user))
        val systemTab = binding.mTabLayout.newTab().setText(getString(R.string.system))

        binding.mTabLayout.addTab(userTab)
        binding.mTabLayout.addTab(systemTab)

        // The user tab is selected before the listener is attached, so no filterApps call happens
        // here. The first list comes from the view model without one.
        binding.mTabLayout.selectTab(userTab)

        binding.mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {

                // 1 = user apps, 2 = system apps
                if (tab == userTab) {
                    viewModel.filterApps(1)
                } else {
                    viewModel.filterApps(2)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })

    }

}
