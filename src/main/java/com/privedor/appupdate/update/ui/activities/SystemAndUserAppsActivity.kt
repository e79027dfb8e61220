/*
 * Hosts one of two app-management fragments, picked by the "type" extra. The header text is set to
 * match the chosen fragment, which is placed into fragContainer.
 */
package com.privedor.appupdate.update.ui.activities

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.privedor.appupdate.update.baseClasses.BaseActivity
import com.privedor.appupdate.update.ui.fragments.ManageSystemAppsFragments
import com.privedor.appupdate.update.ui.fragments.ManageUsersAppsFragments
import com.quavotix.appupdate.update.R
import com.quavotix.appupdate.update.databinding.ActivitySystemAndUserAppsBinding

class SystemAndUserAppsActivity : BaseActivity() {
    private lateinit var binding: ActivitySystemAndUserAppsBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySystemAndUserAppsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // If the extra is missing, getInt falls back to 1. If the intent has no extras bundle,
        // type is null and no fragment or header is set.
        val type = intent.extras?.getInt("type", 1)
        type?.let {
            // Only 1 selects system apps; any other value, such as 0 or 2, selects user apps.
            if (it == 1) {
                binding.tvHeader.text = getString(R.string.system_apps)
                loadFragment(ManageSystemAppsFragments())
            } else {
                binding.tvHeader.text = getString(R.string.user_apps)
                loadFragment(ManageUsersAppsFragments())
            }
        }
        binding.btnBack.setOnClickListener {
            finish()
        }
    }

    /**
     * replace removes whatever fragment is in fragContainer first, so only one is shown.
     */
    private fun loadFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragContainer, fragment)
            .commit()
    }
}
