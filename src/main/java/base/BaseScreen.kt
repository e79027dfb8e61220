/*
 * Base fragment for navigation screens. Back is routed to onExit, every premium flag reads
 * isPurchases, and helpers share, copy or open an app's store link by package name. Going up
 * finishes the host activity when no NavController handles it.
 */
package base

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.navigation.fragment.findNavController
import com.privedor.appupdate.update.baseClasses.BaseFragment
import com.privedor.appupdate.update.utils.openAppOnPlayStore
import com.privedor.appupdate.update.utils.showToast
import java.io.File

/**
 * Base of the navigation-based screens: premium state, going up, and the sharing actions of an
 * app's detail screen. Back runs onExit, which goes up unless a screen does more.
 */
open class BaseScreen(layoutId: Int) : BaseFragment(layoutId) {
    /** Whether a full-screen ad is still on its way; no ad is requested while one is. */
    val hasPendingAd: Boolean get() = false

    /**
     * These getters read isPurchases on every access, so the value follows purchase state without
     * caching.
     */
    val isBillingEnabled: Boolean get() = isPurchases()

    fun isPremiumUser() = isPurchases()

    /** Whether the exit step of the screen showing key is lifted by premium. */
    fun isPremium(key: String?) = isPurchases()

    /** Up in the navigation graph, or out of the host activity when the screen is hosted directly. */
    fun navigateUp() {
        // findNavController throws outside a navigation host; runCatching turns that into false,
        // so the activity is finished instead.
        val navigated = runCatching { findNavController().navigateUp() }.getOrDefault(false)
        if (!navigated) requireActivity().finish()
    }

    open fun onExit() = navigateUp()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is enabled only when the user is not premium at view creation; otherwise
        // Back keeps its default handling. Tying it to viewLifecycleOwner removes it together with
        // the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(!isPremiumUser()) {
            override fun handleOnBackPressed() = onExit()
        })
    }

    private fun storeLink(packageName: String?) = "https://play.google.com/store/apps/details?id=$packageName"

    /** Shares the app's store link as text, after a message when one is given. */
    fun AlertDialogBshare(activity: Activity, packageName: String?, message: String) {
        // A null or empty packageName falls back to this app's own package for the shared text,
        // the dialog title and the shown link; an empty message adds no leading line.
        val share = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, (if (message.isEmpty()) "" else "$message\n") + storeLink(packageName.orEmpty().ifEmpty { activity.packageName }))
        AlertDialog.Builder(activity).setTitle(packageName.orEmpty().ifEmpty { activity.packageName })
            .setMessage(storeLink(packageName.orEmpty().ifEmpty { activity.packageName }))
            .setPositiveButton(com.privedor.appupdate.update.R.string.share_app) { _, _ ->
                activity.startActivity(Intent.createChooser(share, null))
            }
            .setNegativeButton(com.privedor.appupdate.update.R.string.cancel, null)
            .show()
    }

    /** Sends the app's installed APK over Bluetooth. */
    fun bluetoothSharing(packageName: String?, activity: Activity) {
        try {
            // An unknown package makes getApplicationInfo throw, and a file outside the provider's
            // configured paths makes getUriForFile throw; both end in the toast below.
            val apk = File(activity.packageManager.getApplicationInfo(packageName ?: activity.packageName, 0).sourceDir)
            val uri = FileProvider.getUriForFile(activity, activity.packageName + ".provider", apk)
            // setPackage restricts the send to the system Bluetooth app, so without that app
            // startActivity throws and the toast shows. The read grant lets that app open the
            // content URI.
            val send = Intent(Intent.ACTION_SEND).setType("application/vnd.android.package-archive")
                .putExtra(Intent.EXTRA_STREAM, uri).setPackage("com.android.bluetooth")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            activity.startActivity(send)
        } catch (e: Exception) {
            activity.showToast("Bluetooth sharing is not available")
        }
    }

    /**
     * Copies the store link with packageName as the clip label, then confirms with a toast.
     */
    fun ShareAppCopyLink(packageName: String?, activity: Activity) {
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(packageName, storeLink(packageName)))
        activity.showToast("Link copied")
    }

    /** Opens the app's store page, where the update is. */
    fun openAppUpdate(packageName: String?, activity: Activity) = packageName?.let { activity.openAppOnPlayStore(it) }
}
