/*
 * Holds one language entry whose isSelected flag can be changed in place.
 */
package com.privedor.appupdate.update.dataClasses

data class LanguageDataClass(
    val languageName: String,
    val languageCode: String,
    val languageFlag: Int,
    var isSelected: Boolean = false
)
