/*
 * Carries four size values held as strings, not numbers.
 */
package com.privedor.appupdate.update.dataClasses

data class StorageDataClass(
    var appSize :String,
    var cacheSize : String,
    var userSize : String,
    var totalSize : String
)
