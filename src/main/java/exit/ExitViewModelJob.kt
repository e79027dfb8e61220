package exit

import com.privedor.appupdate.update.ui.newActivities.ExitActivity
import common.AdUtils
import viewmodels.ExitViewModel

/** The exit screen's interstitial, once per screen, when the screen is shown in the home activity. */
class ExitViewModelJob(private val viewModel: ExitViewModel, private val fragment: ExitActivity) {
    fun run() {
        if (fragment.exitShown || AdUtils.findHomeActivity(fragment) == null) return
        fragment.exitShown = true
        ExitActivity.showExitAd(fragment) {}
    }
}
