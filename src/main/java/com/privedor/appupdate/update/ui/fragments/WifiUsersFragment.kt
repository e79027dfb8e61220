/*
 * Shows the devices found on the current network, with an optional native ad above the list. On a
 * fresh creation, onCreate sets up a StartupLoader and starts StartupTask on a plain thread if a
 * network is present. If none is found, it resets the loader's running flag and state.
 * onViewCreated then binds the layout, the ad, the close button and a DevicesAdapter, and launches
 * DeviceScanJob in the view's lifecycle scope.
 */
package com.privedor.appupdate.update.ui.fragments

import com.privedor.appupdate.update.utils.loadNativeAd
import adapters.DevicesAdapter
import utils.AdSettings
import common.AdUtils
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseScreen
import base.DeviceItemFactory
import databinding.ScanningBinding
import callbacks.ActionCallback
import com.privedor.appupdate.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import network.ConnectionInfoProvider
import placement.AdPlacement
import scanner.StartupLoader
import states.EmptyState
import states.LoadingState
import wifiusers.DeviceScanJob
import workers.StartupTask

class WifiUsersFragment : BaseScreen(R.layout.scanning) {

    lateinit var binding: ScanningBinding
    lateinit var devicesAdaptor: DevicesAdapter
    /**
     * Typed as Any so one flow can hold either EmptyState or LoadingState; it starts empty.
     */
    val state = MutableStateFlow<Any>(EmptyState)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped when restoring from saved state, so recreating the fragment does not start a
        // second scan.
        if (savedInstanceState == null) {
            val loader = StartupLoader(requireActivity(), ActionCallback(this))
            // Start a scan unless one is already running; without a network it is cancelled again
            if (!loader.isRunning) {
                loader.devices.clear()
                loader.isRunning = true
                loader.callback.fragment.state.value = LoadingState
                loader.network = ConnectionInfoProvider.currentNetwork()
                // With no network, the running flag and the state are rolled back so the screen
                // does not stay in LoadingState.
                if (loader.network == null) {
                    loader.isRunning = false
                    loader.callback.fragment.state.value = EmptyState
                } else {
                    // The task runs on its own thread, not a coroutine, so it is not cancelled by
                    // this fragment's lifecycle.
                    Thread(StartupTask(loader, 0)).start()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = ScanningBinding.bind(view)

        // If no home activity is found, no ad call is made at all.
        AdUtils.findHomeActivity(this)?.let { activity ->
            // Check if this placement is enabled in the config
            val shouldShow = AdUtils.isAdEnabled(AdSettings.adStates(), AdPlacement.NATIVE_WIFI_USER) && !isPremiumUser()

            activity.loadNativeAd(
                shouldShow,
                1,
                binding.adLayout,
                getString(R.string.tag_NativeWifiUserScreen)
            )
        }

        binding.closeButton.setOnClickListener { navigateUp() }

        devicesAdaptor = DevicesAdapter(DeviceItemFactory(1))
        val layoutManager = LinearLayoutManager(requireContext())
        binding.devicesList.layoutManager = layoutManager
        binding.devicesList.adapter = devicesAdaptor

        // The job is bound to the view's lifecycle and is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            DeviceScanJob(this@WifiUsersFragment).run()
        }
    }
}
