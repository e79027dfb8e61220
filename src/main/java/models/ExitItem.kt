package models

import android.os.Bundle

/**
 * A row of the exit screen: a suggestion (title, icon, navigation id and its arguments,
 * description) or, with viewType 10, the ad row.
 */
data class ExitItem(
    val title: String,
    val icon: Int,
    val id: Int = 0,
    val args: Bundle? = null,
    val click_key: String = "",
    val click_event: String = "",
    val description: Int = 0,
    val viewType: Int = 0
)
