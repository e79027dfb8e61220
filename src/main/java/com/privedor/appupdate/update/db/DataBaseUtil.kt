/*
 * Room database at schema version 1 with a single entity table for HistoryDataClass rows, reached
 * through RoomDaoClass; no schema file is exported.
 */
package com.privedor.appupdate.update.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.privedor.appupdate.update.dataClasses.HistoryDataClass

@Database(
    entities = [HistoryDataClass::class], version = 1, exportSchema = false
)
abstract class DataBaseUtil : RoomDatabase() {
    abstract fun dao(): RoomDaoClass
}
