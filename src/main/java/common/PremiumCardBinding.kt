package common

import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.card.MaterialCardView

/** The views of premium_card that PremiumItemView looks up. */
class PremiumCardBinding(
    val container: LinearLayout,
    val card: MaterialCardView,
    val priceText: TextView,
    val timeText: TextView
)
