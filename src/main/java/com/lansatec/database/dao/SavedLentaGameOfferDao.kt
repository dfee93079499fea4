package com.lansatec.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.lansatec.database.entity.clubs.SavedLentaGameOffer
import kotlinx.coroutines.flow.Flow

@Dao
interface SavedLentaGameOfferDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveAll(entity: List<SavedLentaGameOffer>)

    @Query("DELETE FROM SavedLentaGameOffer")
    fun deleteAll()

    @Query("DELETE FROM SavedLentaGameOffer WHERE data_offer_offerCode = :code")
    suspend fun deleteByCode(code: String)

    @Query("SELECT * FROM SavedLentaGameOffer")
    suspend fun getAll(): ArrayList<SavedLentaGameOffer>

    @Query("SELECT * FROM SavedLentaGameOffer")
    fun getAllFlow(): Flow<ArrayList<SavedLentaGameOffer>>
}
