/*
 * Detail screen for one scanned app, reached with a "pkg" argument. onViewCreated binds the views
 * and asks the activity to load a native ad when that placement is enabled and the user is not
 * premium. It then finds the app in the activity-scoped ExitViewModel's scannedApps list and fills
 * the info card and the share, copy-link, Bluetooth, cancel and update actions. The matched app is
 * kept in app for onExit, which queues a loadFile on the shared view model and pops this screen.
 */
package com.privedor.appupdate.update.ui.activities

import com.privedor.appupdate.update.utils.loadNativeAd
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.privedor.appupdate.update.utils.setImage
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController

import appinfo.AppInfoBinding

import base.BaseScreen

import com.google.android.material.card.MaterialCardView
import com.privedor.appupdate.update.R
import com.privedor.appupdate.update.dataClasses.ApplicationsDataClass

import common.AdUtils

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import placement.AdPlacement

import scanning.FragmentScannedAppsViewpageBinding

import utils.AdSettings
import com.privedor.appupdate.update.utils.getDateFormat
import com.privedor.appupdate.update.utils.getSizeFormat

import viewmodels.ExitViewModel

import androidx.viewbinding.ViewBindings

class ScannedAppViewFragment : BaseScreen(R.layout.fragment_scanned_apps_viewpage) {

    /**
     * Assigned in onViewCreated; reading it earlier throws.
     */
    lateinit var binding: FragmentScannedAppsViewpageBinding
    /**
     * Shared through the activity with ScannedAppsActivity, where scannedApps is observed and
     * listed.
     */
    val viewModel: ExitViewModel by activityViewModels()

    /**
     * Null until onViewCreated matches the package, and stays null if the list has no such entry.
     */
    var app: ApplicationsDataClass? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Look up the screen's views; the first missing one is reported
        binding = run {
            var id = R.id.adLayout
            val adLayout = ViewBindings.findChildViewById<FrameLayout>(view, id)
            if (adLayout != null) {
                id = R.id.appInfo
                val appInfoView = ViewBindings.findChildViewById<View>(view, id)
                if (appInfoView != null) {
                    val appInfo = AppInfoBinding.bind(appInfoView)
                    id = R.id.backButton
                    val backButton = ViewBindings.findChildViewById<ImageView>(view, id)
                    if (backButton != null) {
                        id = R.id.copyLinkCard
                        val copyLinkCard = ViewBindings.findChildViewById<MaterialCardView>(view, id)
                        if (copyLinkCard != null) {
                            id = R.id.shareCard
                            val shareCard = ViewBindings.findChildViewById<MaterialCardView>(view, id)
                            if (shareCard != null) {
                                id = R.id.cvAdvance
                                val bluetoothCard = ViewBindings.findChildViewById<MaterialCardView>(view, id)
                                if (bluetoothCard != null) {
                                    id = R.id.tvTitle
                                    // The title view is only checked for presence; it is not kept
                                    // in the binding.
                                    if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                        return@run FragmentScannedAppsViewpageBinding(
                                            adLayout,
                                            appInfo,
                                            backButton,
                                            copyLinkCard,
                                            shareCard,
                                            bluetoothCard
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // id still holds the lookup that failed; for example, a layout without the share card
            // reports the shareCard resource name.
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        }
        requireActivity().loadNativeAd(
            AdUtils.isAdEnabled(
                AdSettings.adStates(),
                AdPlacement.NATIVE_APP_UPDATE_DETAIL
            ) && !isPremiumUser(),
            3,
            binding.adLayout,
            getString(R.string.native_app_detail)
        )
        // ScannedAppsActivity supplies this key when an item is tapped.
        val pkg = arguments?.getString("pkg")
        if (pkg != null) {
            val screenList: List<ApplicationsDataClass>? =
                viewModel.scannedApps.value
            // If the list is not set yet or holds no matching package, item is null and the info
            // card keeps its layout defaults.
            val item = screenList?.firstOrNull { it.appPackageName == pkg }
            app = item
            if (item != null) {
                binding.appInfo.apply {
                    // These listeners sit on the screen binding; apply only scopes the info card's
                    // own views used below.
                    binding.shareCard.setOnClickListener {
                        AlertDialogBshare(requireActivity(), item.appPackageName, "")
                    }
                    binding.bluetoothCard.setOnClickListener {
                        bluetoothSharing(item.appPackageName, requireActivity())
                    }
                    binding.copyLinkCard.setOnClickListener {
                        ShareAppCopyLink(item.appPackageName, requireActivity())
                    }
                    appIcon.setImage(item.appIcon)

                    appNameText.text = item.appName
                    if (item.appSourceDir != null) {
                        // File.length reports 0 for a missing or unreadable file, so that case
                        // also shows a zero size.
                        sizeText.text = File(item.appSourceDir!!).length().getSizeFormat()
                    } else {
                        sizeText.text = "0 KB"
                    }
                    dateText.text = getDateFormat(
                        item.appUpdateDate
                    )
                    versionCodeText.text = item.appVersionCode.toString()

                    versionText.text = "Current Version: ${item.appVersion}"
                    cancelButton.setOnClickListener {
                        findNavController().popBackStack()
                    }
                    updateButton.setOnClickListener {
                        // Launched in the fragment's lifecycle scope, so it is cancelled with the
                        // fragment.
                        lifecycleScope.launch {
                            openAppUpdate(
                                item.appPackageName,
                                requireActivity()
                            )
                        }
                    }

                }
            }
        }
        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }
        // With no matched app, share still opens the dialog, with an empty package name.
        if (app == null) binding.shareCard.setOnClickListener {
            AlertDialogBshare(requireActivity(), "", "")
        }
    }

    override fun onExit() {
        if (!isPremium(app?.appPackageName)) {
            // Captured before popping so the coroutine works with the app shown now.
            val current = app
            viewModel.run {
                // viewModelScope belongs to the activity-scoped view model, so loadFile keeps
                // running after this fragment is popped.
                viewModelScope.launch(Dispatchers.Default) {
                    loadFile(current)
                }
            }
            findNavController().popBackStack()
        }
    }
}
