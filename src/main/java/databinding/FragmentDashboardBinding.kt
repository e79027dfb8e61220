package databinding

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.progressindicator.CircularProgressIndicator

/** The views of fragment_dashboard that DashboardFragment looks up. */
class FragmentDashboardBinding(
    val root: ConstraintLayout,
    val adLayout: FrameLayout,
    val ivScan: LottieAnimationView,
    val cvHome: RelativeLayout,
    val cvSignalStrength: MaterialCardView,
    val cvThroughput: MaterialCardView,
    val cvAdvance: MaterialCardView,
    val rv: RecyclerView,
    val cvTraceRoute: ImageView,
    val ivDonation: ImageView,
    val progressIndicator: CircularProgressIndicator,
    val cvSpeed: MaterialCardView,
    val infoLayout: LinearLayout,
    val firstLabel: TextView,
    val secondLabel: TextView,
    val tvTitle: TextView
)
