package views

import android.view.View

/** The value views of app_data_usage_card that AppDataUsageCardView looks up. */
class AppDataUsageCardBinding(
    val receiveView: View,
    val sentView: View,
    val titleView: View,
    val totalView: View
)
