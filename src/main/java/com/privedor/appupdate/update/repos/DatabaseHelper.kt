/*
 * Wraps the database DAO to store history rows and to read them back in id order, with ad
 * placeholder rows interleaved when the remote ads flag allows.
 */
package com.privedor.appupdate.update.repos

import com.privedor.appupdate.update.dataClasses.HistoryDataClass
import com.privedor.appupdate.update.db.DataBaseUtil
import com.privedor.appupdate.update.enums.RecyclerViewType
import com.privedor.appupdate.update.utils.RemoteConfigHelper

class DatabaseHelper(private val mDatabaseUtils: DataBaseUtil) {


    fun insertHistory(historyDataClass: HistoryDataClass){
        mDatabaseUtils.dao().insertHistory(historyDataClass)
    }

    fun getHistory(): List<HistoryDataClass> {
        var history = mDatabaseUtils.dao().getHistory().sortedBy { it.id }
        val historyList = ArrayList<HistoryDataClass>()
        // When listNativeHistory is on, an empty MediumAdView row goes before the entry at index 2
        // and before each index above 5 divisible by 8; e.g. 10 entries yield 12 rows, with ads
        // before entries 2 and 8.
        for ((index, entry) in history.withIndex()) {
            if (RemoteConfigHelper.adsDataClass.listNativeHistory){
                if (index == 2) {
                    val adRow = HistoryDataClass().apply {
                        viewType = RecyclerViewType.MediumAdView.viewType
                    }
                    historyList.add(adRow)
                } else if (index > 5) {
                    if (index % 8 == 0) {
                        val adRow = HistoryDataClass().apply {
                            viewType = RecyclerViewType.MediumAdView.viewType
                        }
                        historyList.add(adRow)
                    }
                }
            }
            historyList.add(entry)

        }
        return historyList
    }
}
