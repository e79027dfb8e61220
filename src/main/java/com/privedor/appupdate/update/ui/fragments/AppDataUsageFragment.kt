/*
 * Shows per-app data usage for a chosen tab or period. A tab selection or a period picked from the
 * popup writes the choice into AppDataUsageViewModel, sets receivedUsage to null and calls
 * updateData. The two observers added in onStart clear readingData and attach the click listeners
 * for the tab bar and the period selector. The summary observer also rebuilds the chart as one
 * card per app. onStart reads binding and popupWindow, so onViewCreated must have set them first.
 * The native ad goes into the top or the bottom slot depending on a remote-config direction value.
 */
package com.privedor.appupdate.update.ui.fragments

import com.privedor.appupdate.update.utils.loadNativeAd
import placement.AdPlacement

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView

import base.BaseScreen

import com.google.android.material.tabs.TabLayout
import com.privedor.appupdate.R

import databinding.AppDataUsageBinding

import periods.PeriodOption

import utils.AdSettings

import common.AdUtils

import com.privedor.appupdate.update.utils.getSizeFormat
import com.privedor.appupdate.update.views.AppDataUsageCardView

import viewmodels.AppDataUsageViewModel
import viewmodels.DataUsagePeriod

class AppDataUsageFragment : BaseScreen(R.layout.app_data_usage) {
    lateinit var binding: AppDataUsageBinding
    private val viewModel by viewModels<AppDataUsageViewModel>()
    /**
     * Created in onViewCreated from the period_popup layout and reused for every drop-down; null
     * until then.
     */
    var popupWindow: PopupWindow? = null


    override fun onStart() {
        super.onStart()
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed.
        viewModel.receivedUsage.observe(viewLifecycleOwner) { stats ->
            println("intent data000 received")
            viewModel.readingData = false
            binding.dataUsageTab.setOnClickListener {
                viewModel.selectedTabPosition = 0
                // The old result is cleared before updateData asks for new data.
                viewModel.receivedUsage.value = null
                viewModel.updateData()
            }
            binding.periodSelector.setOnClickListener {
                popupWindow?.contentView?.let {
                    // A new adapter with a fresh option list is set on each click. Picking a
                    // period stores it, clears the usage, refreshes and closes the popup.
                    it.findViewById<RecyclerView>(R.id.list).adapter = PeriodPopupAdapter(getPeriodOptions()) { period ->
                        viewModel.selectedPeriod = period
                        viewModel.receivedUsage.value = null
                        viewModel.updateData()

                        popupWindow?.dismiss()
                    }
                    // Drops down under the selector, shifted up by 8 pixels, with its end edge
                    // aligned to the selector's end edge.
                    popupWindow?.showAsDropDown(binding.periodSelector, 0, -8, Gravity.END)
                }
            }

        }
        // The chart is hidden when every value of every app is 0L, and also for an empty summary,
        // because all on an empty map is true.
        viewModel.receivedUsageSummary.observe(viewLifecycleOwner) { stats ->
            binding.chart.isVisible = (stats.all { it.value.all { it.value == 0L } }.not())
            // One card per app of the summary, sizes as the app formats them.
            binding.chart.removeAllViews()
            stats.forEach { (app, usage) ->
                val received = usage.getValue(AppDataUsageViewModel.RECEIVED)
                val sent = usage.getValue(AppDataUsageViewModel.SENT)
                binding.chart.addView(AppDataUsageCardView(requireContext(), null).apply {
                    title = app
                    receiveValue = received.getSizeFormat()
                    sentValue = sent.getSizeFormat()
                    // Total is the raw sum before formatting, for example 1024 received plus 512
                    // sent gives 1536.
                    totalValue = (received + sent).getSizeFormat()
                })
            }
            viewModel.readingData = false
            // These listeners replace the ones set in the other observer, so whichever observer
            // fired last owns the clicks.
            binding.dataUsageTab.setOnClickListener {
                viewModel.selectedTabPosition = 0
                viewModel.receivedUsage.value = null
                viewModel.updateData()
            }
            binding.periodSelector.setOnClickListener {
                popupWindow?.contentView?.let {


                    it.findViewById<RecyclerView>(R.id.list).adapter = PeriodPopupAdapter(getPeriodOptions()) { period ->
                        viewModel.selectedPeriod = period
                        viewModel.receivedUsage.value = null
                        viewModel.updateData()

                        popupWindow?.dismiss()
                    }

                    popupWindow?.showAsDropDown(binding.periodSelector, 0, -8, Gravity.END)

                }

            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = AppDataUsageBinding.bind(view)
        // The popup is focusable, so a touch outside it closes it.
        popupWindow = PopupWindow(layoutInflater.inflate(R.layout.period_popup, null), WRAP_CONTENT, WRAP_CONTENT, true)
        binding.apply {
            back.setOnClickListener { requireActivity().onBackPressed() }

            dataUsageTab.apply {
                // The listener below reads tab.position, not these ids. Positions 0 to 2 match the
                // order in which the tabs are added here.
                addTab(newTab().setText("Today").setId(0))
                addTab(newTab().setText("Yesterday").setId(1))
                addTab(newTab().setText("Weekly").setId(2))

                info.setOnClickListener {
                    // setContentView must run before the findViewById calls that follow, or those
                    // views are not found.
                    DataUsageDialog(requireContext()).apply {
                        setContentView(R.layout.data_usage_dialogue)
                        findViewById<TextView>(R.id.usageText).text =
                            buildHtmlText(getString(R.string.total_data_usage_is_based))
                        findViewById<Button>(R.id.done).setOnClickListener {
                            dismiss()
                        }
                    }.show()
                }
                addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        // Each selection stores the position, clears the old usage and requests
                        // new data.
                        viewModel.selectedTabPosition = tab.position
                        viewModel.receivedUsage.value = null
                        viewModel.updateData()
                    }

                    // Reselecting the current tab does nothing, so it does not trigger a refresh.
                    override fun onTabUnselected(tab: TabLayout.Tab) {}

                    override fun onTabReselected(tab: TabLayout.Tab) {}
                })
            }

        }
        // The remote config decides whether the native ad is shown above or below the content
        if (AdUtils.getAdDirection(AdSettings.getRemoteConfig(), AdPlacement.APP_DATA_USAGE_AD_DIRECTION) == 1) {
            // With direction 1 the ad is loaded into the top slot. Any other value loads it into
            // the bottom adLayout.
            AdUtils.hideAdLayout(binding.adLayout)
            AdUtils.hideAdLayoutTop(binding.adLayoutTop)
            AdUtils.findHomeActivity(this)?.let {
                it.loadNativeAd(
                    AdUtils.isAdEnabled(
                        AdSettings.adStates(),
                        AdPlacement.NATIVE_DATA_USAGE
                    ) && !isBillingEnabled,
                    1,
                    binding.adLayoutTop,
                    getString(R.string.native_data_usage)
                )
            }
        } else {
            AdUtils.findHomeActivity(this)?.let {
                it.loadNativeAd(
                    AdUtils.isAdEnabled(AdSettings.adStates(), AdPlacement.NATIVE_DATA_USAGE) && !isBillingEnabled,
                    1,
                    binding.adLayout,
                    getString(R.string.native_data_usage)
                )
            }
        }
    }

    companion object {
        /**
         * Eight options, each pairing a display label with a DataUsagePeriod. A new list is built
         * on every call.
         */
        fun getPeriodOptions() = listOf(
            PeriodOption("Today", DataUsagePeriod.Today),
            PeriodOption("Yesterday", DataUsagePeriod.Yesterday),
            PeriodOption("This Week", DataUsagePeriod.ThisWeek),
            PeriodOption("Last Week", DataUsagePeriod.LastWeek),
            PeriodOption("This Month", DataUsagePeriod.ThisMonth),
            PeriodOption("Last Month", DataUsagePeriod.LastMonth),
            PeriodOption("This Year", DataUsagePeriod.ThisYear),
            PeriodOption("All Time", DataUsagePeriod.AllTime)
        )

    }
}
