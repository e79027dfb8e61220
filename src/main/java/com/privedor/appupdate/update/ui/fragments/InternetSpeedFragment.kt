/*
 * Shows the result of an internet speed check and closes the screen on back or exit. onViewCreated
 * binds the views, asks the home activity to load the speed-screen native ad, and registers
 * showResult as the view model's resultCallback. onStart starts getLocalData and getRemoteData in
 * two coroutines on the view's lifecycle scope and ties the ad container's visibility to adState.
 * Results reach the screen only through that callback, and each call changes only the fields the
 * result carries. onViewCreated runs before onStart, so binding is set before the observer and the
 * callback use it.
 */
package com.privedor.appupdate.update.ui.fragments

import com.privedor.appupdate.update.utils.loadNativeAd
import placement.AdPlacement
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
import common.AdUtils
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.launch
import com.privedor.appupdate.update.utils.ValueCalculator
import java.util.Locale
import viewmodels.InternetSpeedViewModel
import androidx.viewbinding.ViewBindings

class InternetSpeedFragment :
    BaseScreen(R.layout.fragment_internet_speed) {

    lateinit var binding: FragmentInternetSpeedBinding

    private val viewModel: InternetSpeedViewModel by viewModels()

    override fun onStart() {
        super.onStart()

        // The two loads run in separate coroutines, so neither waits for the other, and both are
        // cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getLocalData()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getRemoteData()
        }

        // The ad container is shown while adState is true and hidden while it is false.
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

        val adLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.adLayout) ?: missingView(R.id.adLayout)
        val backIv = ViewBindings.findChildViewById<ImageView>(view, R.id.backButton) ?: missingView(R.id.backButton)
        val exitTv = ViewBindings.findChildViewById<MaterialButton>(view, R.id.exitButton) ?: missingView(R.id.exitButton)
        // The three cards, speedIcon and tvTitle are checked only for presence; none of them is
        // kept in the binding.
        ViewBindings.findChildViewById<MaterialCardView>(view, R.id.cardLatency) ?: missingView(R.id.cardLatency)
        ViewBindings.findChildViewById<MaterialCardView>(view, R.id.cardDownload) ?: missingView(R.id.cardDownload)
        ViewBindings.findChildViewById<MaterialCardView>(view, R.id.cardNetwork) ?: missingView(R.id.cardNetwork)
        val statusIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.statusIcon) ?: missingView(R.id.statusIcon)
        ViewBindings.findChildViewById<ImageView>(view, R.id.speedIcon) ?: missingView(R.id.speedIcon)
        val firstText = ViewBindings.findChildViewById<TextView>(view, R.id.firstText) ?: missingView(R.id.firstText)
        val secondText = ViewBindings.findChildViewById<TextView>(view, R.id.secondText) ?: missingView(R.id.secondText)
        val thirdText = ViewBindings.findChildViewById<TextView>(view, R.id.thirdText) ?: missingView(R.id.thirdText)
        val fourthText = ViewBindings.findChildViewById<TextView>(view, R.id.fourthText) ?: missingView(R.id.fourthText)
        ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle) ?: missingView(R.id.tvTitle)
        val fifthText = ViewBindings.findChildViewById<TextView>(view, R.id.fifthText) ?: missingView(R.id.fifthText)
        // Throws ClassCastException if the layout root is not a LinearLayout.
        val root = view as LinearLayout

        binding = FragmentInternetSpeedBinding(
            adLayout, backIv, exitTv, statusIcon, firstText, secondText, thirdText, fourthText, fifthText
        )
        val activity = AdUtils.findHomeActivity(this)
        // The ad call is skipped entirely when no home activity is found. Otherwise loadNativeAd
        // is called with the enabled flag, even when that flag is false.
        if (activity != null) {
            val ads = AdSettings.adStates()
            val showAds = AdUtils.isAdEnabled(ads, AdPlacement.NATIVE_SPEED) && !hasPendingAd
            activity.loadNativeAd(
                showAds,
                0,
                binding.adLayout,
                getString(R.string.native_speed)
            )
        }

        // The back arrow and the exit button both just navigate up.
        binding.backIv.setOnClickListener { navigateUp() }

        binding.exitTv.setOnClickListener { navigateUp() }
        // Set on each view creation, so the callback always writes to the current binding.
        viewModel.resultCallback = ::showResult
    }

    /**
     * One value per text: network, address, latency, download speed, bytes received; the status
     * icon says whether the exchange with the speed server worked.
     */
    private fun showResult(result: SpeedResult) {
        // A null field leaves its text as it was, so results that arrive in parts fill the screen
        // piece by piece.
        result.network?.let { binding.firstText.text = it }
        result.address?.let { binding.secondText.text = it }
        // Example: latencyMs 42 is shown as "42 ms".
        result.latencyMs?.let { binding.thirdText.text = "$it ms" }
        // Locale.ENGLISH keeps a dot as the decimal separator on every device. For example, 12.345
        // is shown as "12.35 Mbps".
        result.downloadMbps?.let { binding.fourthText.text = String.format(Locale.ENGLISH, "%.2f Mbps", it) }
        result.receivedBytes?.let { binding.fifthText.text = ValueCalculator.formatSize(it) }
        // true shows ic_speed_ok and false shows ic_speed_fail; null leaves the icon unchanged.
        result.success?.let { binding.statusIcon.setImageResource(if (it) R.drawable.ic_speed_ok else R.drawable.ic_speed_fail) }
    }
}
