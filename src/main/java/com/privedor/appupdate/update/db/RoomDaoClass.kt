/*
 * Room data access for the appsHistory table. insertHistory writes one row, and getHistory reads
 * every row back, sorted by the install column.
 */
package com.privedor.appupdate.update.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.privedor.appupdate.update.dataClasses.HistoryDataClass

@Dao
interface RoomDaoClass {

    /**
     * REPLACE overwrites an existing row with the same primary key instead of failing, so
     * re-inserting an entry updates it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertHistory(value: HistoryDataClass)

    /**
     * DESC puts the highest install value first; the query has no filter or limit, so the whole
     * table is returned.
     */
    @Query("SELECT * FROM appsHistory ORDER BY `install` DESC")
    fun getHistory(): MutableList<HistoryDataClass>

}
