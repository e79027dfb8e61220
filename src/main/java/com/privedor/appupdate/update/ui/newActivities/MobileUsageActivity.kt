/*
 * Shows the phone's per-app usage as a list, plus a circular gauge of how much of today has been
 * spent in apps. onCreate inflates the layout, requests a native ad only when the remote config
 * flag is set and isPurchases() is false, wires the back button and attaches the injected adaptor
 * to a vertical list. Between onStart and onStop a coroutine collects the view model's usage flow,
 * and only Loading states reach the screen, each one refreshing the gauge and the list together.
 */
package com.privedor.appupdate.update.ui.newActivities

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.privedor.appupdate.update.baseClasses.BaseActivity
import com.privedor.appupdate.update.dataClasses.MobileUsage
import com.privedor.appupdate.update.recyclerAdaptor.MobileUsageAdaptor
import com.privedor.appupdate.update.sealClasses.DataStates
import com.privedor.appupdate.update.utils.RemoteConfigHelper
import com.privedor.appupdate.update.utils.TimeUtils
import com.privedor.appupdate.update.utils.loadNativeAd
import com.privedor.appupdate.update.viewmodels.MobileUsageViewModel
import com.quavotix.appupdate.update.R
import com.quavotix.appupdate.update.databinding.ActivityMobileUsageBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.util.Calendar

class MobileUsageActivity : BaseActivity() {

    private val viewModel: MobileUsageViewModel by viewModel()

    private lateinit var binding: ActivityMobileUsageBinding
    /**
     * Koin builds the adaptor lazily, passing this activity as its construction parameter.
     */
    private val usageAdaptor: MobileUsageAdaptor by inject { parametersOf(this) }
    /**
     * Kept so that onStop can cancel exactly the collector that onStart launched.
     */
    private var stateCollector: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMobileUsageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        loadNativeAd(
            RemoteConfigHelper.adsDataClass.nativeMobileUsage && !isPurchases(),
            1,
            binding.adLayout,
            getString(R.string.native_mobileUsage)
        )

        binding.btnBack.setOnClickListener { finish() }

        binding.usageRecycler.apply {
            layoutManager = LinearLayoutManager(this@MobileUsageActivity, LinearLayoutManager.VERTICAL, false)
            adapter = usageAdaptor
        }
    }

    override fun onStart() {
        super.onStart()

        stateCollector = lifecycleScope.launch {
            // collectLatest drops the handling of an older emission if a newer one arrives first,
            // so the gauge and list show the latest state.
            viewModel.usage.collectLatest { uiState ->
                when(uiState) {
                    is DataStates.Error -> {}
                    is DataStates.Init -> {}
                    is DataStates.Loading<List<MobileUsage>> -> {
                        updateProgress(uiState.result)
                        usageAdaptor.submitData(uiState.result)
                    }
                    is DataStates.Success -> {}
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // The collector of this start ends here; the next start launches a new one.
        stateCollector?.cancel()
    }

    private fun updateProgress(data: List<MobileUsage>) {
        val currentTime = System.currentTimeMillis()
        // Local midnight of the current day, in epoch milliseconds.
        val startOfDay = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        // Integer math with the multiply done before the divide: 3 h (10,800,000 ms) of use at
        // noon (43,200,000 ms elapsed) gives 25; at exactly midnight the guard yields 0 and avoids
        // dividing by zero.
        val totalMobileUsage = data.sumOf { it.usedTimeMilli }
        // Share of the time elapsed since midnight that was spent in apps, in percent
        val progress =
            if (currentTime > startOfDay) ((totalMobileUsage * 100) / (currentTime - startOfDay)).toInt() else 0

        binding.circularProgressIndicator.setProgress(progress, true)
        binding.tvTotalTime.text = TimeUtils.formatDurationTag(totalMobileUsage)
    }
}
