package screencallbacks

import android.view.View
import com.privedor.appupdate.update.R
import com.privedor.appupdate.update.ui.fragments.DashboardFragment
import common.AdUtils

/**
 * Home's cards, by position: 1 the scan card runs the scan, 2 the speed card opens the speed test.
 * The other cards name no screen in this program, so a tap on them does nothing.
 */
class DashboardClickListener(private val fragment: DashboardFragment, private val card: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (card) {
            1 -> fragment.onScanClicked()
            2 -> AdUtils.navigateTo(fragment, R.id.action_home_fragment_to_speed_test_fragment)
        }
    }
}
