package com.privedor.appupdate.update.ui.fragments

import adkeys.AdKey
import adsettings.AdSettings
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import base.BaseScreen
import base.OwnerProducer
import base.ViewModelProducer
import bindings.FragmentInternetSpeedBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.privedor.appupdate.update.R
import common.ValueProvider
import helpers.UiHelpers
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.launch
import listeners.SpeedCallback
import observers.AdStateCallback
import screencallbacks.SpeedClickListener
import viewmodels.InternetSpeedViewModel
import views.ViewLookup

/**
 * Speed screen. It binds views by hand, shows a native ad and forwards view-model results through
 * SpeedCallback.
 */
class InternetSpeedFragment :
    BaseScreen(R.layout.fragment_internet_speed) {

    lateinit var binding: FragmentInternetSpeedBinding

    /**
     * SYNCHRONIZED makes the first initialisation safe from any thread, unlike the NONE-mode
     * viewModel below.
     */
    private val dependency by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ValueProvider(this, 6))

    private val viewModel: InternetSpeedViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelProducer(this, OwnerProducer(this, 14), 14)
    )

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
        viewModel.adState.observe(viewLifecycleOwner, AdStateCallback(this, 14))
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
        val activity = UiHelpers.homeActivity(this)
        if (activity != null) {
            val useTestAds = AdSettings.adConfig()
            val showAds = UiHelpers.isAdEnabled(useTestAds.values, AdKey.NATIVE_SPEED) && !hasPendingAd
            // The enabled flag is passed in rather than guarding the call. Without a host activity
            // nothing is requested.
            UiHelpers.showNativeAd(
                activity,
                showAds,
                0,
                binding.adLayout,
                getString(R.string.native_speed)
            )
        }

        binding.backIv.setOnClickListener(SpeedClickListener(this, 0))

        binding.exitTv.setOnClickListener(SpeedClickListener(this, 1))
        // This is set only after binding is assigned.
        viewModel.resultCallback = SpeedCallback(this, 2)
    }
}
