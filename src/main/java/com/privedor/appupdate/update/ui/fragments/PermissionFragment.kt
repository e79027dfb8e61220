/*
 * Shows the selected app's permissions in two grids, one for allowed and one for denied. The
 * activity-scoped view model loads the list and a progress view stays up until it arrives.
 * onViewCreated binds the layout, attaches an adapter to each grid and starts loading. onResume
 * then observes the list and splits it between the two adapters, while a native ad is shown only
 * when the remote flag allows it and the user has no purchase.
 */
package com.privedor.appupdate.update.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privedor.appupdate.update.baseClasses.BaseFragment
import com.privedor.appupdate.update.recyclerAdaptor.UniversalRecyclerAdaptor
import com.privedor.appupdate.update.ui.activities.AppInfoActivity
import com.privedor.appupdate.update.utils.beInvisible
import com.privedor.appupdate.update.utils.beVisible
import com.privedor.appupdate.update.utils.loadNativeAd
import com.privedor.appupdate.update.utils.RemoteConfigHelper
import com.privedor.appupdate.update.viewmodels.AppInfoViewModel
import com.quavotix.appupdate.update.R
import com.quavotix.appupdate.update.databinding.FragmentPermissionBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.parameter.parametersOf

class PermissionFragment :  BaseFragment(R.layout.fragment_permission) {

    private lateinit var binding: FragmentPermissionBinding
    private val appInfoViewModel: AppInfoViewModel by activityViewModel()
    /**
     * A new GridLayoutManager is built on each read, so each recycler gets its own instance; a
     * RecyclerView throws if it is given a layout manager that another one already uses.
     */
    private val gridLayoutManager: RecyclerView.LayoutManager
        get() = GridLayoutManager(requireContext(), 2)
    /**
     * Koin resolves this lazily on first use, with the activity passed as the parameter.
     */
    private val allowedRvAdaptor by inject<UniversalRecyclerAdaptor> { parametersOf(requireActivity()) }
    private val deniedRvAdaptor by inject<UniversalRecyclerAdaptor> { parametersOf(requireActivity()) }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding must be set here, before onResume, since onResume reads it.
        binding = FragmentPermissionBinding.bind(view)
        binding.mProgress.beVisible()
        initRecycler()

        // Permissions load unless the activity-scoped view model still holds the list, as after a
        // configuration change; one made anew after the process was stopped loads again.
        appInfoViewModel.permissions.value ?: appInfoViewModel.loadAppPermissions(AppInfoActivity.selectedApp)
        // The ad is requested only when the remote flag is on and isPurchases() is false.
        requireActivity().loadNativeAd((RemoteConfigHelper.adsDataClass.nativePermissions && !isPurchases()), 1, binding.adLayout, getString(
            R.string.native_permissions
        ))


    }

    override fun onResume() {
        super.onResume()
        // onResume can run many times for one view, so old observers are removed first; otherwise
        // each resume would add another one.
        appInfoViewModel.permissions.removeObservers(viewLifecycleOwner)
        appInfoViewModel.permissions.observe(viewLifecycleOwner) {
            binding.mProgress.beInvisible()
            // An empty list only hides the progress view and leaves both grids as they were.
            if (it.isNotEmpty()) {
                // For example, five permissions with three allowed put three cards here and two in
                // the denied grid.
                allowedRvAdaptor.submitList(it.filter { item -> item.isAllowed })
                deniedRvAdaptor.submitList(it.filter { item -> !item.isAllowed })
            }
        }
    }

    private fun initRecycler() {
        binding.allowedRecycler.apply {
            layoutManager = gridLayoutManager
            adapter = allowedRvAdaptor
        }
        binding.deniedRecycler.apply {
            layoutManager = gridLayoutManager
            adapter = deniedRvAdaptor
        }
    }

}
