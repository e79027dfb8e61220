/*
 * Bundles a list of application entries with an integer progress value.
 */
package com.privedor.appupdate.update.dataClasses

data class ProgressDataClass(
    var data: List<ApplicationsDataClass>,
    var progress: Int
)
