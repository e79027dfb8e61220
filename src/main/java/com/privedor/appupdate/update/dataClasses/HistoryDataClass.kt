package com.privedor.appupdate.update.dataClasses

import com.privedor.appupdate.update.enums.RecyclerViewType

/**
 * Only id takes part in equals and hashCode, since the other fields are declared in the body.
 */
data class HistoryDataClass(
    var id: Int = 0
) {
    var date: String? = null
    var scannedTime: String? = null
    var availableUpdatesApps: String? = null
    var scannedApps: String? = null
    var viewType: Int = RecyclerViewType.History.viewType
}
