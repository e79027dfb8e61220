package scanning

import android.widget.FrameLayout
import android.widget.ImageView
import appinfo.AppInfoBinding
import com.google.android.material.card.MaterialCardView

/** The views of fragment_scanned_apps_viewpage that ScannedAppViewFragment looks up. */
class FragmentScannedAppsViewpageBinding(
    val adLayout: FrameLayout,
    val appInfo: AppInfoBinding,
    val backButton: ImageView,
    val copyLinkCard: MaterialCardView,
    val shareCard: MaterialCardView,
    val bluetoothCard: MaterialCardView
)
