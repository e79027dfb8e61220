/*
 * Pairs a file with a mutable selection flag that starts unselected.
 */
package com.privedor.appupdate.update.dataClasses

import java.io.File

data class DuplicateModel(
    val file: File,
    var isSelected: Boolean = false
)
