package common

import android.content.res.ColorStateList
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.privedor.appupdate.update.dataClasses.AdsDataClass
import com.privedor.appupdate.update.ui.activities.HomeActivity
import placement.AdPlacement

/**
 * Ad and screen helpers of the navigation-based screens, over the main version's ad layer.
 */
object AdUtils {
    /** A placement with a Remote Config flag follows it; the others are on. */
    fun isAdEnabled(ads: AdsDataClass, placement: AdPlacement) = when (placement) {
        AdPlacement.APP_OPEN -> ads.appOpen
        AdPlacement.NATIVE_HOME -> ads.nativeHome
        else -> true
    }

    fun findHomeActivity(fragment: Fragment) = fragment.activity as? HomeActivity

    /** 1 puts the placement's ad above the content, anything else below it. */
    fun getAdDirection(remoteConfig: FirebaseRemoteConfig, placement: AdPlacement) = remoteConfig.getLong(placement.key).toInt()

    fun hideAdLayout(adLayout: FrameLayout) {
        adLayout.visibility = View.GONE
    }

    fun hideAdLayoutTop(adLayout: FrameLayout) = hideAdLayout(adLayout)

    fun navigateTo(fragment: Fragment, actionId: Int) = fragment.findNavController().navigate(actionId)

    fun colorStateListOf(fragment: Fragment, colorId: Int): ColorStateList =
        ColorStateList.valueOf(ContextCompat.getColor(fragment.requireContext(), colorId))
}
