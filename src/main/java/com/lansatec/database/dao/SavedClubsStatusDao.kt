/*
 * Declares Room access to the saved clubs status table: inserts that replace conflicting rows, a
 * delete of every row, and reads of the stored status either once or as a Flow. Each insert method
 * takes a different model type and runs in a transaction.
 */
package com.lansatec.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.lansatec.database.entity.clubs.SavedClubStatusBarMemberUpdateModel
import com.lansatec.database.entity.clubs.SavedClubStatusDiscoveryMemberUpdateModel
import com.lansatec.database.entity.clubs.SavedClubStatusZooMemberUpdateModel
import com.lansatec.database.entity.clubs.SavedClubsStatusModel
import kotlinx.coroutines.flow.Flow

@Dao
interface SavedClubsStatusDao {

    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveClubsStatus(model: SavedClubsStatusModel)

    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun updateSavedClubsStatus(model: SavedClubStatusZooMemberUpdateModel)

    /**
     * The three updateSavedClubsStatus overloads share one name, and Kotlin picks one at compile
     * time by the argument's model type.
     */
    @Transaction
    @Insert(
        onConflict = OnConflictStrategy.REPLACE,
    )
    fun updateSavedClubsStatus(model: SavedClubStatusDiscoveryMemberUpdateModel)

    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun updateSavedClubsStatus(model: SavedClubStatusBarMemberUpdateModel)

    @Query("DELETE FROM SavedClubsStatusModel")
    fun deleteAll()

    @Transaction
    @Query("SELECT * FROM SavedClubsStatusModel WHERE id = 1")
    fun getClubsStatus(): SavedClubsStatusModel?

    @Query("SELECT * FROM SavedClubsStatusModel")
    fun getClubsStatusFlow(): Flow<SavedClubsStatusModel?>
}
