package com.privedor.appupdate.update.dataClasses

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.privedor.appupdate.update.enums.RecyclerViewType

/**
 * Only id takes part in equals and hashCode, since the other fields are declared in the body.
 * Room stores one row per scan in appsHistory; an id of 0 lets Room generate the key.
 */
@Entity(tableName = "appsHistory")
data class HistoryDataClass(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
) {
    var date: String? = null
    var scannedTime: String? = null
    var availableUpdatesApps: String? = null
    var scannedApps: String? = null
    // When this record was made, in milliseconds.
    @ColumnInfo(name = "install")
    var install: Long = System.currentTimeMillis()
    @Ignore
    var viewType: Int = RecyclerViewType.History.viewType
}
