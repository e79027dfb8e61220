package com.privedor.appupdate.update.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.privedor.appupdate.update.baseClasses.BaseFragment
import com.privedor.appupdate.update.recyclerAdaptor.UniversalRecyclerAdaptor
import com.privedor.appupdate.update.ui.activities.AppInfoActivity
import com.privedor.appupdate.update.utils.getTimeFormatTwo
import com.privedor.appupdate.update.utils.loadNativeAd
import com.privedor.appupdate.update.utils.RemoteConfigHelper
import com.privedor.appupdate.update.viewmodels.AppInfoViewModel
import com.quavotix.appupdate.update.R
import com.quavotix.appupdate.update.databinding.FragmentAppUsageBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.parameter.parametersOf

/**
 * Shows the selected app's usage total and per-entry list, with a native ad below.
 */
class AppUsageFragment : BaseFragment(R.layout.fragment_app_usage) {

    private lateinit var binding: FragmentAppUsageBinding

    /**
     * Lazy, so requireActivity() runs on first use in initRecycler(), once the fragment is
     * attached.
     */
    private val mUniversalRecyclerAdaptor: UniversalRecyclerAdaptor by inject {
        parametersOf(requireActivity())
    }
    /**
     * Activity-scoped, so loaded usage survives this fragment being recreated.
     */
    private val appInfoViewModel: AppInfoViewModel by activityViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentAppUsageBinding.bind(view)
        initRecycler()
        // Loads unless the shared view model already holds the data, as after a configuration
        // change; one made anew after the process was stopped loads again.
        if (appInfoViewModel.usages.value == null) appInfoViewModel.loadAppUsage(AppInfoActivity.selectedApp)

        requireActivity().loadNativeAd(
            RemoteConfigHelper.adsDataClass.nativeAppUsage && !isPurchases(),
            1,
            binding.adLayout,
            getString(R.string.native_app_usage)
        )
    }

    override fun onResume() {
        super.onResume()
        // LiveData hands the latest value to a newly active observer, so coming back to this
        // screen redraws the cached usage. The observer of an earlier resume goes first.
        appInfoViewModel.usages.removeObservers(viewLifecycleOwner)
        appInfoViewModel.usages.observe(viewLifecycleOwner) {
            binding.tvUsageTime.text = it.appUsageTime.getTimeFormatTwo()
            mUniversalRecyclerAdaptor.submitList(it.usages)
        }
    }

    private fun initRecycler() = binding.usageRecycler.apply {
        layoutManager = LinearLayoutManager(requireContext())
        adapter = mUniversalRecyclerAdaptor
    }

}
