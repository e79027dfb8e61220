package com.privedor.appupdate.update.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.privedor.appupdate.update.ui.activities.AppInfoActivity
import com.privedor.appupdate.update.viewmodels.AppInfoViewModel
import com.quavotix.appupdate.update.R
import com.quavotix.appupdate.update.databinding.FragmentStorageBinding
import org.koin.android.ext.android.inject

class StorageFragment : Fragment(R.layout.fragment_storage) {

    private lateinit var binding: FragmentStorageBinding

    private val mAppInfoViewModel: AppInfoViewModel by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentStorageBinding.bind(view)

        // Loads storage info unless its view model already holds it, using
        // AppInfoActivity.selectedApp as it is at that moment.
        if (mAppInfoViewModel.storage.value == null) {
            mAppInfoViewModel.loadAppStorageInfo(AppInfoActivity.selectedApp)
        }

    }

    override fun onResume() {
        super.onResume()

        // Observation is tied to viewLifecycleOwner, so updates stop once the view is destroyed. The
        // observer of an earlier resume goes first.
        mAppInfoViewModel.storage.removeObservers(viewLifecycleOwner)
        mAppInfoViewModel.storage.observe(viewLifecycleOwner, {
            binding.apply {

                with(it) {
                    tvAppSize.text = appSize
                    tvCache.text = cacheSize
                    tvTotal.text = totalSize
                    tvUserData.text = userSize
                }
            }

        })

    }
}
