package com.privedor.appupdate.update.ui.fragments

import placement.AdPlacement as AdKey
import utils.AdSettings
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import base.BaseScreen
import androidx.fragment.app.viewModels
import androidx.core.view.isVisible
import bindings.FragmentInternetSpeedBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.privedor.appupdate.update.R
import viewmodels.SpeedResult
import common.AdUtils as UiHelpers
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.launch
import com.privedor.appupdate.update.utils.ValueCalculator
import java.util.Locale
import viewmodels.InternetSpeedViewModel
import views.ViewLookup

/**
 * Speed screen. It binds views by hand, shows a native ad and forwards view-model results through
 * SpeedCallback.
 */
class InternetSpeedFragment :
    BaseScreen(R.layout.fragment_internet_speed) {

    lateinit var binding: FragmentInternetSpeedBinding

    private val viewModel: InternetSpeedViewModel by viewModels()

    override fun onStart() {
        super.onStart()

        // Local and remote loads run in separate coroutines so they proceed independently. Both
        // are cancelled with the view and relaunched on every onStart.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getLocalData()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getRemoteData()
        }

        // The observer is bound to the view lifecycle, so it stops receiving updates once the view
        // is destroyed.
        viewModel.adState.observe(viewLifecycleOwner) { binding.adLayout.isVisible = it }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Bind the layout's views, failing on the first one that is missing
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val adLayout = ViewLookup.find(2131361916, view) as FrameLayout? ?: missingView(2131361916)
        val backIv = ViewLookup.find(2131362063, view) as ImageView? ?: missingView(2131362063)
        val exitTv = ViewLookup.find(2131362067, view) as MaterialButton? ?: missingView(2131362067)
        // These three cards, plus the ImageView and TextView further down, are looked up only to
        // confirm they exist. They are not stored in the binding.
        ViewLookup.find(2131362131, view) as MaterialCardView? ?: missingView(2131362131)
        ViewLookup.find(2131362132, view) as MaterialCardView? ?: missingView(2131362132)
        ViewLookup.find(2131362133, view) as MaterialCardView? ?: missingView(2131362133)
        val statusIcon = ViewLookup.find(2131362339, view) as ImageView? ?: missingView(2131362339)
        ViewLookup.find(2131362416, view) as ImageView? ?: missingView(2131362416)
        val firstText = ViewLookup.find(2131362966, view) as TextView? ?: missingView(2131362966)
        val secondText = ViewLookup.find(2131362975, view) as TextView? ?: missingView(2131362975)
        val thirdText = ViewLookup.find(2131362988, view) as TextView? ?: missingView(2131362988)
        val fourthText = ViewLookup.find(2131362993, view) as TextView? ?: missingView(2131362993)
        ViewLookup.find(2131363009, view) as TextView? ?: missingView(2131363009)
        val fifthText = ViewLookup.find(2131363013, view) as TextView? ?: missingView(2131363013)
        // This cast throws ClassCastException unless the layout root is a LinearLayout.
        val root = view as LinearLayout

        binding = FragmentInternetSpeedBinding(
            adLayout, backIv, exitTv, statusIcon, firstText, secondText, thirdText, fourthText, fifthText
        )
        val activity = UiHelpers.findHomeActivity(this)
        if (activity != null) {
            val useTestAds = AdSettings.adStates()
            val showAds = UiHelpers.isAdEnabled(useTestAds, AdKey.NATIVE_SPEED) && !hasPendingAd
            // The enabled flag is passed in rather than guarding the call. Without a host activity
            // nothing is requested.
            UiHelpers.loadNativeAd(
                activity,
                showAds,
                0,
                binding.adLayout,
                getString(R.string.native_speed)
            )
        }

        binding.backIv.setOnClickListener { navigateUp() }

        binding.exitTv.setOnClickListener { navigateUp() }
        // This is set only after binding is assigned.
        viewModel.resultCallback = ::showResult
    }

    /**
     * One value per text: network, address, latency, download speed, bytes received; the status
     * icon says whether the exchange with the speed server worked.
     */
    private fun showResult(result: SpeedResult) {
        result.network?.let { binding.firstText.text = it }
        result.address?.let { binding.secondText.text = it }
        result.latencyMs?.let { binding.thirdText.text = "$it ms" }
        result.downloadMbps?.let { binding.fourthText.text = String.format(Locale.ENGLISH, "%.2f Mbps", it) }
        result.receivedBytes?.let { binding.fifthText.text = ValueCalculator.formatSize(it) }
        result.success?.let { binding.statusIcon.setImageResource(if (it) R.drawable.ic_speed_ok else R.drawable.ic_speed_fail) }
    }
}
