/*
 * Declares Room access to the SavedPromoCode table. saveAll replaces conflicting rows and, like
 * deleteAll, blocks its caller. getAll suspends for a one-time snapshot, getAllFlow re-emits on
 * table changes, and deleteByContentGuid removes rows matching one contentGuid.
 */
package com.lansatec.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.lansatec.database.entity.clubs.SavedPromoCode
import kotlinx.coroutines.flow.Flow

@Dao
interface SavedPromoCodeDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveAll(list: List<SavedPromoCode>)

    @Query("DELETE FROM SavedPromoCode")
    fun deleteAll()

    @Query("SELECT * FROM SavedPromoCode")
    suspend fun getAll(): ArrayList<SavedPromoCode>

    @Query("SELECT * FROM SavedPromoCode")
    fun getAllFlow(): Flow<ArrayList<SavedPromoCode>>

    @Query("delete from SavedPromoCode WHERE contentGuid = :contentGuid")
    suspend fun deleteByContentGuid(contentGuid: String)
}
