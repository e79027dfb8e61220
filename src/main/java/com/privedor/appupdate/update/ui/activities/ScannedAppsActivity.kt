/*
 * Lists the apps in the activity-scoped ExitViewModel's scannedApps in a vertical RecyclerView. On
 * a tap it navigates to scannedAppViewFragment with the app's package under "pkg". onViewCreated
 * finds each required view, wires the list and returns early. Reaching the end means a view was
 * missing, and it throws naming that view.
 */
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

import androidx.viewbinding.ViewBindings

class ScannedAppsActivity : BaseScreen(R.layout.act_scanned_apps) {

    lateinit var binding: ScannedAppsBinding
    /**
     * Scoped to the activity, so the scan and the detail screen share its list.
     */
    val viewModel: ExitViewModel by activityViewModels()
    /**
     * Lazy and held by the fragment, so the same adapter is reattached when the view is recreated.
     */
    val adapter = lazy {
        ExitAdapter()  }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Look up the screen's views; the first missing one is reported
        var id = R.id.adLayout
        val adLayout = ViewBindings.findChildViewById<FrameLayout>(view, id)
        if (adLayout != null) {
            id = R.id.appList
            val appList = ViewBindings.findChildViewById<RecyclerView>(view, id)
            if (appList != null) {
                id = R.id.backButton
                val backButton = ViewBindings.findChildViewById<ImageView>(view, id)
                if (backButton != null) {
                    id = R.id.tvTitle
                    // The title is required but not stored.
                    if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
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
                        // Observing with viewLifecycleOwner drops the observer when the view is
                        // destroyed, so a recreated view does not add a second one.
                        viewModel.scannedApps.observe(viewLifecycleOwner) {
                            adapter.value.submitList(it)
                        }
                        // Only the package name is passed; the detail screen looks the app up
                        // again in the same shared list.
                        adapter.value.onItemClick = { app ->
                            findNavController().navigate(
                                R.id.scannedAppViewFragment,
                                bundleOf("pkg" to app.appPackageName)
                            )
                        }
                        return
                    }
                }
            }
        }
        // id is the last lookup attempted; for example, it is R.id.appList when the RecyclerView
        // is missing.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
    }
}
