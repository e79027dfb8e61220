/*
 * Starts a scan in a shared view model and shows its progress, results and a native ad. When the
 * screen is created without saved state and the shared state is idle or empty, onCreate clears the
 * old results, sets a zeroed ScanReady state and launches the scan. onViewCreated binds the
 * layout, attaches the horizontal list, and starts two collectors that update the screen from the
 * view model. The keep-screen-on flag set on the host window in onCreate is cleared in onDestroy.
 */
package com.privedor.appupdate.update.ui.activities

import com.privedor.appupdate.update.utils.loadNativeAd
import kotlinx.coroutines.Dispatchers

import adapters.ExitAdapter

import placement.AdPlacement

import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import base.BaseScreen

import com.privedor.appupdate.R
import com.privedor.appupdate.update.dataClasses.ApplicationsDataClass

import databinding.ScanningBinding

import kotlinx.coroutines.launch

import models.ScanProgress

import utils.AdSettings

import states.ScanEmpty
import states.ScanIdle
import states.ScanReady

import common.AdUtils

import viewmodels.ExitViewModel

class ScanningActivity : BaseScreen(R.layout.scanning) {

    lateinit var binding: ScanningBinding
    /**
     * Scoped to the host activity, so the scan state outlives this screen; the idle/empty check in
     * onCreate depends on that.
     */
    private val viewModel by activityViewModels<ExitViewModel>()
    /**
     * Created on first read in onViewCreated, then reused by this instance if the view is
     * recreated.
     */
    private val adapter = lazy { ExitAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keep the screen on while the scan is running
        AdUtils.findHomeActivity(this)?.let { it.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) }
        // A non-null bundle means the screen is being restored, so no new scan starts; any state
        // other than ScanIdle or ScanEmpty also skips it.
        if (savedInstanceState == null && (viewModel.state.value is ScanIdle || viewModel.state.value is ScanEmpty)) {
            // Reset the previous results and start a fresh scan
            viewModel.scannedAppsData.value = emptyList()
            viewModel.setState(ScanReady(ScanProgress(emptyList(), 0, 0, ApplicationsDataClass(), 0)))
            // Runs in the view model's scope on the IO dispatcher, so the scan continues off the
            // main thread even after this view is destroyed.
            viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.runScan() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ScanningBinding.bind(view)
        binding.list.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.list.adapter = adapter.value

        // If no home activity is found, no ad is requested; the flag passed in is true only when
        // the placement is enabled and billing is not.
        AdUtils.findHomeActivity(this)?.let { activity ->
            activity.loadNativeAd(
                AdUtils.isAdEnabled(AdSettings.adStates(), AdPlacement.NATIVE_SCANNER) && !isBillingEnabled,
                1,
                binding.adLayout,
                getString(R.string.native_scanner),
            )
        }

        // Each collector runs in its own coroutine so neither waits on the other; both stop with
        // this view.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.observeScanProgress(binding) }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.observeResults() }
    }

    override fun onDestroy() {
        // The screen no longer needs to stay on once the scan screen is gone.
        AdUtils.findHomeActivity(this)?.let { it.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) }
        super.onDestroy()
    }
}
