/*
 * Collects the app details views into typed fields so callers skip repeated lookups. bind finds
 * each id under the given root with requireChild, and each lookup's type comes from the
 * constructor parameter it fills. Every id is therefore looked up as the widget type its field
 * declares, and the root view itself is kept as root.
 */
package appinfo

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.privedor.appupdate.update.R
import views.requireChild

/** The views of app_info, the app details included in fragment_scanned_apps_viewpage. */
class AppInfoBinding(
    val root: View,
    val appIcon: ImageView,
    val appNameText: TextView,
    val sizeText: TextView,
    val dateText: TextView,
    val versionCodeText: TextView,
    val versionText: TextView,
    val cancelButton: MaterialButton,
    val updateButton: MaterialButton
) {
    companion object {
        fun bind(view: View) = AppInfoBinding(
            view, view.requireChild(R.id.appIcon), view.requireChild(R.id.appNameText), view.requireChild(R.id.sizeText),
            view.requireChild(R.id.dateText), view.requireChild(R.id.versionCodeText), view.requireChild(R.id.versionText),
            view.requireChild(R.id.cancelButton), view.requireChild(R.id.updateButton)
        )
    }
}
