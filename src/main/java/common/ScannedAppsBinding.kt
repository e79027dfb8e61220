package common

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

/** The views of act_scanned_apps that ScannedAppsActivity keeps. */
class ScannedAppsBinding {
    lateinit var adLayout: FrameLayout
    lateinit var appList: RecyclerView
}
