/*
 * Gives each row kind a distinct Int view type, numbered 0 through 10 in declaration order.
 */
package com.privedor.appupdate.update.enums

enum class RecyclerViewType(val viewType: Int) {
    HomeButtons(0),
    PendingUpdates(1),
    History(2),
    Sensors(3),
    Apps(4),
    Permission(5),
    AppsDetailView(6),
    AppUsage(7),
    SmallAdView(8),
    LargeAdView(9),
    MediumAdView(10)
}
