/*
 * Shows a back button and a two-tab pager, one page for user apps and one for system apps. Each
 * tab is labelled from a string array built in the same order as the fragment list. The adapter is
 * made from that list plus the activity's fragment manager and lifecycle, set on the pager, and
 * only then bound to the tab strip.
 */
package com.privedor.appupdate.update.ui.activities

import android.os.Bundle
import com.google.android.material.tabs.TabLayoutMediator
import com.privedor.appupdate.update.ViewPagerAdaptor
import com.privedor.appupdate.update.baseClasses.BaseActivity
import com.privedor.appupdate.update.baseClasses.ManageBaseFragment
import com.privedor.appupdate.update.ui.fragments.ManageSystemAppsFragments
import com.privedor.appupdate.update.ui.fragments.ManageUsersAppsFragments
import com.quavotix.appupdate.update.R
import com.quavotix.appupdate.update.databinding.FragmentManageAppsActivityBinding

class ManageAppsActivity : BaseActivity() {
    private lateinit var binding: FragmentManageAppsActivityBinding
    private lateinit var manageViewPagerAdaptor: ViewPagerAdaptor
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentManageAppsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Indexes 0 and 1 must match the order of manageAppList, because the tab at position n
        // takes titles[n].
        val titles = arrayOf(
            getString(R.string.user), getString(R.string.system)
        )
        val manageAppList = listOf<ManageBaseFragment>(
            ManageUsersAppsFragments(), ManageSystemAppsFragments()
        )

        manageViewPagerAdaptor = ViewPagerAdaptor(manageAppList, supportFragmentManager, lifecycle)
        binding.mViewPager.adapter = manageViewPagerAdaptor
        binding.btnBack.setOnClickListener {
            finish()
        }
        // This runs after the adapter is set, since attach fails on a pager with no adapter. Both
        // flags are true, so tabs refresh when the adapter data changes and tab clicks scroll
        // smoothly.
        TabLayoutMediator(
            binding.mTabLayout, binding.mViewPager, true, true, TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                tab.text = titles[position]
            }
        ).attach()


    }
}
