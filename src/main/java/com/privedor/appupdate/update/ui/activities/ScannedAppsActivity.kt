package com.privedor.appupdate.update.ui.activities

import adapters.ExitAdapter

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import base.BaseScreen

import com.privedor.appupdate.update.R

import common.ScannedAppsBinding

import viewmodels.ExitViewModel

import views.ViewLookup

/**
 * Lists the scanned apps. Tapping one opens the detail screen with its package name.
 */
class ScannedAppsActivity : BaseScreen(R.layout.act_scanned_apps) {

    lateinit var binding: ScannedAppsBinding
    /**
     * Scoped to the activity, so the scan and the detail screen share its list.
     */
    val viewModel: ExitViewModel by activityViewModels()
    /**
     * Created once per screen instance and reused when the view is recreated.
     */
    val adapter = lazy {
        ExitAdapter()  }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Look up the screen's views; the first missing one is reported
        var id = 2131361916
        val adLayout = ViewLookup.findChild(id, view) as FrameLayout?
        if (adLayout != null) {
            id = 2131362023
            val appList = ViewLookup.findChild(id, view) as RecyclerView?
            if (appList != null) {
                id = 2131362063
                val backButton = ViewLookup.findChild(id, view) as ImageView?
                if (backButton != null) {
                    id = 2131363009
                    if (ViewLookup.findChild(id, view) as TextView? != null) {
                        // The binding keeps only the ad container and the list.
                        val scannedBinding = ScannedAppsBinding()
                        scannedBinding.adLayout = adLayout
                        scannedBinding.appList = appList
                        binding = scannedBinding
                        backButton.setOnClickListener {
                            findNavController().popBackStack()
                        }
                        val manager = LinearLayoutManager(requireContext())
                        binding.appList.layoutManager = manager
                        binding.appList.adapter = adapter.value
                        // Observing through viewLifecycleOwner stops updates once the view is
                        // destroyed. Each emission replaces the whole list.
                        viewModel.scannedApps.observe(viewLifecycleOwner) {
                            adapter.value.submitList(it)
                        }
                        // The "pkg" key must match the argument read by ScannedAppViewFragment.
                        adapter.value.onItemClick = { app ->
                            findNavController().navigate(
                                R.id.scannedAppViewFragment,
                                bundleOf("pkg" to app.appPackageName)
                            )
                        }
                        // Reached only when every view was found. Falling through means the lookup
                        // failed.
                        return
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
    }
}
