package bindings

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.button.MaterialButton

/** The views of fragment_internet_speed that InternetSpeedFragment looks up. */
class FragmentInternetSpeedBinding(
    val adLayout: FrameLayout,
    val backIv: ImageView,
    val exitTv: MaterialButton,
    val statusIcon: ImageView,
    val firstText: TextView,
    val secondText: TextView,
    val thirdText: TextView,
    val fourthText: TextView,
    val fifthText: TextView
)
