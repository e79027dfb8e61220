/*
 * Shows the device's sensor list and basic hardware details, with a native ad above it. On first
 * creation, onCreate asks MainViewModel to load the device info and the sensors. It then binds the
 * layout, sets up the ad and attaches the injected adaptor to the recycler. onResume observes the
 * ViewModel's LiveData, so results go to the header text views and the adaptor.
 */
package com.privedor.appupdate.update.ui.activities

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privedor.appupdate.update.baseClasses.BaseActivity
import com.privedor.appupdate.update.recyclerAdaptor.UniversalRecyclerAdaptor
import com.privedor.appupdate.update.utils.RemoteConfigHelper
import com.privedor.appupdate.update.utils.loadNativeAd
import com.privedor.appupdate.update.viewmodels.MainViewModel
import com.quavotix.appupdate.update.R
import com.quavotix.appupdate.update.databinding.ActivitySensorBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SensorActivity : BaseActivity() {
    private lateinit var binding: ActivitySensorBinding
    private val mViewModel: MainViewModel by viewModel()
    /**
     * Koin builds the adaptor with this activity as its parameter, and lazily creates it on first
     * access in initRecycler.
     */
    private val mUniversalRecyclerAdaptor: UniversalRecyclerAdaptor by inject {
        parametersOf(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySensorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A null bundle means a fresh start, so loading runs once; after recreation the
        // Koin-scoped ViewModel still holds the earlier data.
        if (savedInstanceState == null) {
            mViewModel.loadDeviceInfo()
            mViewModel.loadSensors()
        }
        binding.btnBack.setOnClickListener {
            finish()
        }
        // Ads show only when the remote config enables this placement and the user has no
        // purchase.
        val loadAds = RemoteConfigHelper.adsDataClass.nativeSensor && !isPurchases()
        loadNativeAd(
            loadAds,
            1,
            binding.adLayout,
            getString(R.string.native_sensor)
        )
        initRecycler()
    }

    override fun onResume() {
        super.onResume()
        mViewModel.deviceInfo.observe(this) {
            binding.tvDeviceName.text = it.deviceName
            binding.tvProcessor.text = it.cpu
        }
        // Each emitted list replaces the adaptor's contents through submitList.
        mViewModel.sensorsList.observe(this) {
            mUniversalRecyclerAdaptor.submitList(it)
        }
    }

    private fun initRecycler() {
        binding.sensorsRecycler.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.sensorsRecycler.adapter = mUniversalRecyclerAdaptor
    }
}
