package com.privedor.appupdate.update.dataClasses

data class StorageDataClass(
    var appSize :String,
    var catchSize : String,
    var userSize : String,
    var totalSize : String
)
