/*
 * Turns millisecond durations into short tags for display.
 */
package com.privedor.appupdate.update.utils

import java.util.concurrent.TimeUnit

object TimeUtils {

    /**
     * A duration in milliseconds as hours, minutes and seconds, leaving out leading zero parts,
     * e.g. 3_725_000 gives "1h 2m 5s" and 65_000 gives "1m 5s".
     */
    fun formatDurationTag(millis: Long): String {
        val hours = TimeUnit.MILLISECONDS.toHours(millis)
        // Hours are not wrapped, so 90_000_000 gives "25h 0m 0s"; anything under a second,
        // including 0, gives "0s".
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60
        // Truncates, so 1_999 gives "1s".
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60
        return when {
            hours > 0 -> "${hours}h ${minutes}m ${seconds}s"
            minutes > 0 -> "${minutes}m ${seconds}s"
            else -> "${seconds}s"
        }
    }
}
