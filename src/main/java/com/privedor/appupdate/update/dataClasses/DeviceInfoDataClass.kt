/*
 * Holds device details as strings; every field except deviceName defaults to empty rather than
 * null.
 */
package com.privedor.appupdate.update.dataClasses

data class DeviceInfoDataClass(
    var deviceName: String? = null,
    var companyName: String? = "",
    var ram : String ? = "",
    var rom : String? = "",
    var display: String? = "",
    var cpu: String? = "",
)
