/*
 * Describes one permission row whose icon, allowed flag and view type are set after construction.
 */
package com.privedor.appupdate.update.dataClasses

import com.privedor.appupdate.update.enums.RecyclerViewType
import com.quavotix.appupdate.update.R

data class PermissionDataClass(
    var permission: String = "",
) {
    /**
     * Body fields like this one are excluded from data-class equality and copy.
     */
    var permissionIcon: Int = R.drawable.splash_ic
    var isAllowed: Boolean = false
    var viewType = RecyclerViewType.Permission.viewType
}
