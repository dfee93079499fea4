/*
 * Declares Room access to the SavedScratchCard table. Unlike the promo code and receipt coupon
 * DAOs, saveAll and deleteAll suspend here, so no call blocks its thread; getAllFlow streams the
 * table and deleteByBarcode removes cards by barcode.
 */
package com.lansatec.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.lansatec.database.entity.clubs.SavedScratchCard
import kotlinx.coroutines.flow.Flow

@Dao
interface SavedScratchCardDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveAll(list: List<SavedScratchCard>)

    @Query("DELETE FROM SavedScratchCard")
    suspend fun deleteAll()

    @Query("SELECT * FROM SavedScratchCard")
    suspend fun getAll(): ArrayList<SavedScratchCard>

    @Query("SELECT * FROM SavedScratchCard")
    fun getAllFlow(): Flow<ArrayList<SavedScratchCard>>

    /**
     * The subquery yields only the given barcode, so this removes every row with that barcode and
     * nothing else; an unknown barcode deletes nothing.
     */
    @Query(
        """delete from SavedScratchCard 
        WHERE barcode IN (SELECT barcode FROM SavedScratchCard WHERE barcode =:barcode)"""
    )
    suspend fun deleteByBarcode(barcode: String)
}
