/*
 * Shows a device information screen: battery technology and voltage come from the battery-changed
 * broadcast, while name, maker, CPU, display, RAM and ROM come from the view model's deviceInfo
 * LiveData. The receiver is registered in onCreate and unregistered in onDestroy, so the two calls
 * must stay paired.
 */
package com.privedor.appupdate.update.ui.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Bundle
import com.privedor.appupdate.update.baseClasses.BaseActivity
import com.privedor.appupdate.update.utils.RemoteConfigHelper
import com.privedor.appupdate.update.utils.loadNativeAd
import com.privedor.appupdate.update.viewmodels.MainViewModel
import com.quavotix.appupdate.update.R
import com.quavotix.appupdate.update.databinding.ActivityDeviceInfoBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceInfoActivity : BaseActivity() {
    private val mViewModel by viewModel<MainViewModel>()
    private lateinit var binding: ActivityDeviceInfoBinding

    /**
     * Writes to binding, so it must be registered only after binding is inflated, as onCreate
     * does.
     */
    private val battery_receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val tech = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY)
            // If the extras are absent, the label reads "null/0 volt".
            val volt = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0)
            binding.txtBattery.text = "$tech/$volt volt"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDeviceInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)


        binding.apply {
            btnClose.setOnClickListener {
                finish()
            }


            registerBatteryLevelReceiver()
            // The state is null only on first creation; after recreation the retained view model
            // already holds the data and the observer redelivers it.
            if (savedInstanceState == null) {
                mViewModel.loadDeviceInfo()
            }

            loadNativeAd(
                RemoteConfigHelper.adsDataClass.nativeDeviceInfo && !isPurchases(), 1,
                adLayout, getString(R.string.native_device_info)
            )

            mViewModel.deviceInfo.observe(this@DeviceInfoActivity) {
                binding.tvDeviceName.text = it.deviceName
                binding.tvDeviceCompanyName.text = it.companyName
                binding.txtCpu.text = it.cpu
                binding.txtDisplay.text = it.display
                binding.txtRam.text = it.ram
                binding.txtRom.text = it.rom
            }
        }
    }

    override fun onDestroy() {
        // Matches the single registration in onCreate; without it the receiver would stay
        // registered and hold this activity.
        unregisterReceiver(battery_receiver)
        super.onDestroy()
    }

    private fun registerBatteryLevelReceiver() {
        // ACTION_BATTERY_CHANGED is sticky, so registering delivers the current battery state at
        // once, filling the label without waiting for a change.
        val receiverFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        registerReceiver(battery_receiver, receiverFilter)
    }
}
