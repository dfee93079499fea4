/*
 * Declares Room access to two tables, growth_book_features and deprecated_toggle_list. Features
 * can be observed as a Flow that re-emits after the table changes, or read on the calling thread.
 * Toggle ids can be read on the calling thread or from a coroutine. Both tables have a clear and a
 * bulk save whose REPLACE strategy overwrites any row with a matching key.
 */
package com.lansatec.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.lansatec.database.entity.growthbook.DeprecatedToggle
import com.lansatec.database.entity.growthbook.GrowthBookFeature
import kotlinx.coroutines.flow.Flow

@Dao
interface GrowthBookDao {

    @Query("SELECT * FROM growth_book_features")
    fun getGrowthBookFeatures() : Flow<List<GrowthBookFeature>>

    @Query("SELECT * FROM growth_book_features")
    fun getGrowthBookFeaturesSync() : List<GrowthBookFeature>

    @Query("DELETE FROM growth_book_features")
    fun clearGrowthBookFeaturesSync()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveGrowthBookFeatures(
        features: List<GrowthBookFeature>
    )

    @Query("SELECT * FROM deprecated_toggle_list")
    fun getDeprecatedToggleIdsSync() : List<String>

    @Query("DELETE FROM deprecated_toggle_list")
    fun clearDeprecatedTogglesSync()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveDeprecatedToggles(toggles: List<DeprecatedToggle>)

    @Query("SELECT * FROM deprecated_toggle_list")
    suspend fun getDeprecatedToggleIds() : List<String>
}
