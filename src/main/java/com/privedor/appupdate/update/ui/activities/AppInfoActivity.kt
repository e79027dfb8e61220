/*
 * Shows one app's details above two tabs, permissions and app usage. onCreate reads the app from
 * the launching intent's "selectedApp" extra into the companion field, fills the header through
 * bindData, and then wires a ViewPagerAdaptor holding the two fragments to the tab layout. The
 * companion field is static, so it outlives the activity and is overwritten on every launch, set
 * to null when the extra is missing.
 */
package com.privedor.appupdate.update.ui.activities

import android.os.Build
import android.os.Bundle
import com.google.android.material.tabs.TabLayoutMediator
import com.privedor.appupdate.update.ViewPagerAdaptor
import com.privedor.appupdate.update.baseClasses.BaseActivity
import com.privedor.appupdate.update.baseClasses.BaseFragment
import com.privedor.appupdate.update.dataClasses.ApplicationsDataClass
import com.privedor.appupdate.update.ui.fragments.AppUsageFragment
import com.privedor.appupdate.update.ui.fragments.PermissionFragment
import com.privedor.appupdate.update.utils.getDateFormat
import com.privedor.appupdate.update.utils.setImage
import com.quavotix.appupdate.update.R
import com.quavotix.appupdate.update.databinding.ActivityAppInfoBinding

class AppInfoActivity : BaseActivity() {
    private lateinit var binding: ActivityAppInfoBinding
    private lateinit var manageViewPagerAdaptor: ViewPagerAdaptor
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAppInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // API 33 adds the class-typed getParcelable; older versions fall back to the untyped call.
        selectedApp = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.extras?.getParcelable("selectedApp", ApplicationsDataClass::class.java)
        } else {
            intent.extras?.getParcelable("selectedApp")
        }
        selectedApp?.let { bindData(it) }
        binding.btnBack.setOnClickListener {
            finish()
        }
        // Titles match the fragment list by position: 0 is permissions and 1 is usage.
        val titles = arrayOf(
            getString(R.string.permissions),
            getString(R.string.appusage)
        )

        val list: MutableList<BaseFragment> = ArrayList()
        list.add(PermissionFragment())
        list.add(AppUsageFragment())


        manageViewPagerAdaptor =
            ViewPagerAdaptor(
                list,
                supportFragmentManager,
                lifecycle
            )

        binding.mViewPager.adapter = manageViewPagerAdaptor
        // The two flags turn on auto-refresh and smooth scrolling; attach must come after the
        // adapter is set.
        TabLayoutMediator(
            binding.mTabLayout,
            binding.mViewPager,
            true, true
        ) { tab, position -> tab.text = titles[position] }.attach()
    }

    private fun bindData(it: ApplicationsDataClass) {
        val layoutAppBasicDetailsBinding = binding.appDetailLayout
        try {
            // The icon is loaded only when the data has none, and a lookup failure such as an
            // unknown package is ignored, leaving the view unchanged.
            if (it.appIcon == null) {
                it.appPackageName?.let { appPackage ->
                    val appIcon =
                        packageManager.getApplicationIcon(appPackage)
                    layoutAppBasicDetailsBinding.mAppIcon.setImage(appIcon)
                }
            }
        } catch (_: Exception) {
        }

        layoutAppBasicDetailsBinding.tvAppName.text = it.appName
        // The label string is joined directly to the formatted date, with no separator added.
        layoutAppBasicDetailsBinding.tvAppLastUpdate.text =
            getString(R.string.last_update) + getDateFormat(it.appUpdateDate)
        layoutAppBasicDetailsBinding.tvAppVersion.text =
            getString(R.string.versionn) + it.appVersion

    }

    companion object {
        var selectedApp: ApplicationsDataClass? = null
    }
}
