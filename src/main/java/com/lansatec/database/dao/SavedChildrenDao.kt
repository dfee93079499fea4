/*
 * Declares the Room operations on the saved-children table: a bulk insert that replaces
 * conflicting rows inside a transaction, a delete of every row, and a Flow that emits the full
 * list.
 */
package com.lansatec.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.lansatec.database.entity.children.SavedChildModel
import kotlinx.coroutines.flow.Flow

@Dao
interface SavedChildrenDao {

    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(list: ArrayList<SavedChildModel>)

    @Query("DELETE FROM SavedChildModel")
    suspend fun deleteAll()

    @Query("SELECT * FROM SavedChildModel")
    fun getAllFlow(): Flow<List<SavedChildModel>>
}
