/*
 * Declares Room access to CrashEventModel rows: insert one, read all, delete all.
 */
package com.lansatec.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.lansatec.database.entity.crash.CrashEventModel

@Dao
interface CrashEventDao {
    /**
     * ABORT makes an insert with an existing id throw instead of replacing the row.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun saveEvent(event: CrashEventModel)

    @Query("SELECT * FROM CrashEventModel")
    fun getAll(): List<CrashEventModel>?

    @Query("DELETE FROM CrashEventModel")
    fun clearEvents()
}
