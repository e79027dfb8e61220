/*
 * Formats byte counts as short sizes in 1024-based units.
 */
package com.privedor.appupdate.update.utils

import java.text.DecimalFormat

object ValueCalculator {

    /**
     * A byte count with two decimals in the largest unit that keeps it at 1 or more, e.g. 1536
     * gives "1.5 KB".
     */
    fun formatSize(bytes: Long): String {
        if (bytes < 1024) return "$bytes B"
        val units = arrayOf("KB", "MB", "GB", "TB")
        var value = bytes / 1024.0
        var unit = 0
        // TB is the ceiling, so larger sizes stay in TB; 1_572_864 divides twice to "1.5 MB", and
        // trailing zeros are dropped.
        while (value >= 1024 && unit < units.size - 1) {
            value /= 1024
            unit++
        }
        return DecimalFormat("#.##").format(value) + " " + units[unit]
    }
}
