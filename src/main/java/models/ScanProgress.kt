package models

import com.privedor.appupdate.update.dataClasses.ApplicationsDataClass

/**
 * One step of the app scan: the apps checked so far, how many of all there are, how many have an
 * update, the app just checked, and the percent done.
 */
data class ScanProgress(
    val apps: List<ApplicationsDataClass>,
    val checked: Int,
    val updates: Int,
    val current: ApplicationsDataClass,
    val percent: Int
)
