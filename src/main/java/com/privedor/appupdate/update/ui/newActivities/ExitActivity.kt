/*
 * Shows an exit screen with a list of shortcut items and an optional native ad slot, and offers a
 * helper that shows an exit interstitial. Each onStart points the view model's data source
 * listener at the view model and then launches ExitViewModelJob. onViewCreated builds the item
 * list and hands it to ExitListUpdateJob on the IO dispatcher. The adapter is refreshed only
 * through itemsLiveData. Every button just navigates up.
 */
package com.privedor.appupdate.update.ui.newActivities

import kotlinx.coroutines.Dispatchers
import adapters.ExitAdapter
import com.privedor.appupdate.update.ads.interfaces.AdCallBack
import utils.AdSettings
import common.AdUtils
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseScreen
import com.privedor.appupdate.R
import exit.ExitItemFactory
import exit.ExitViewModelJob
import interstitial.InterstitialAds
import kotlinx.coroutines.launch
import layoutbindings.ActivityExitBinding
import listeners.ItemClickListener
import models.ExitItem
import placement.AdPlacement
import viewmodels.ExitListUpdateJob
import viewmodels.ExitViewModel

class ExitActivity : BaseScreen(R.layout.activity_exit) {

    lateinit var binding: ActivityExitBinding
    /**
     * Created without locking; the first access happens from onStart or onViewCreated.
     */
    private val viewModel: ExitViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[ExitViewModel::class.java]
    }
    private val adapter: ExitAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ExitAdapter(ExitItemFactory(this, 0))
    }

    /**
     * Item keys add a further underscore, giving for example "exit_click__system_updates".
     */
    val clickEventPrefix = "exit_click_"

    var exitShown = false

    companion object {
        /**
         * onActionCallback runs after the ad is dismissed, fails to load or fails to show, so the
         * caller always continues. The ad flag requires the INTERSTITIAL_SCAN_EXIT placement to be
         * enabled and the user not to be premium. A home activity must be found, or the non-null
         * assertion throws.
         */
        fun showExitAd(
            activity: ExitActivity,
            force: Boolean = false,
            tag: Int = R.string.tag_intAdAppExitScreen,
            onActionCallback: () -> Unit
        ) {
            val tagText = activity.getString(tag)
            val shouldShow = AdUtils.isAdEnabled(AdSettings.adStates(), AdPlacement.INTERSTITIAL_SCAN_EXIT) && !activity.isPremiumUser()
            InterstitialAds.show(
                32,
                AdSettings.interstitialInterval,
                AdUtils.findHomeActivity(activity)!!,
                object : AdCallBack() {
                    override fun onAdDismiss() = onActionCallback()
                    override fun onAdFailToLoad(error: Exception) = onActionCallback()
                    override fun onAdFailToShow(error: Exception) = onActionCallback()
                },
                tagText,
                shouldShow,
                true,
                force
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // The listener is set before the job is launched, so the job's data source reports to the
        // view model.
        viewModel.dataSource.listener = viewModel
        // The catch covers only the launch call; exceptions thrown inside the running job are not
        // caught here.
        try {
            // A new job is launched on every start, not just the first.
            lifecycleScope.launch {
                ExitViewModelJob(viewModel, this@ExitActivity).run()
            }
        } catch (_: Exception) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = ActivityExitBinding.bind(view)

        binding.recyclerView.adapter = adapter
        // Dimensions are converted to pixels and truncated to whole numbers by toInt.
        adapter.topSpacing = resources.getDimension(R.dimen._16sdp).toInt()
        adapter.bottomSpacing = resources.getDimension(R.dimen._5sdp).toInt()
        // Both the position and the item are ignored, so taps on items do nothing.
        adapter.itemClickListener = ItemClickListener { position, _ -> }
        val layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = layoutManager

        val list = mutableListOf<ExitItem>().also {

            // Only this item carries arguments, a Bundle with "type" set to 1.
            it.add(ExitItem(
                getString(R.string.title_system_updates),
                R.drawable.updates_icon,
                R.id.systemUpdatesItem,
                Bundle().apply { putInt("type", 1) },
                click_key = "${clickEventPrefix}_system_updates",
                click_event = "System Updates",
                description = R.string.description_data_saver
            ))

            it.add(ExitItem(
                getString(R.string.title_uninstall_apps),
                R.drawable.uninstall_icon,
                R.id.uninstallAppsItem,
                click_key = "${clickEventPrefix}_uninstall_apps",
                click_event = "Uninstall Apps",
                description = R.string.description_junk_files_cleaner
            ))

            // The ad slot has an empty title, icon 0 and view type 10. It is appended last, and
            // only when the NATIVE_EXIT placement is enabled and the user is not premium.
            if (AdUtils.isAdEnabled(AdSettings.adStates(), AdPlacement.NATIVE_EXIT) && !isPremiumUser()) it.add(ExitItem("", 0, viewType = 10))

        }

        // Runs in the view model's scope on the IO dispatcher, so it can outlive this view; its
        // output reaches the adapter only through itemsLiveData.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            ExitListUpdateJob(viewModel, list).run()
        }

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed.
        viewModel.itemsLiveData.observe(viewLifecycleOwner) { items ->
            adapter.setAdapter(items)
        }

        // All three buttons have the same effect.
        binding.buttons.primaryButton.setOnClickListener {
            navigateUp()
        }

        binding.buttons.secondaryButton.setOnClickListener {
            navigateUp()
        }

        binding.button.setOnClickListener {
            navigateUp()
        }
    }
}
