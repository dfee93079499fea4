/*
 * Declares Room access to the SavedReceiptCoupon table: saveAll replaces conflicting rows and
 * blocks its caller like deleteAll, getAll suspends for a snapshot, getAllFlow re-emits on
 * changes, and coupons can be deleted or marked operated by code.
 */
package com.lansatec.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.lansatec.database.entity.clubs.SavedReceiptCoupon
import kotlinx.coroutines.flow.Flow

@Dao
interface SavedReceiptCouponDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveAll(list: List<SavedReceiptCoupon>)

    @Query("DELETE FROM SavedReceiptCoupon")
    fun deleteAll()

    @Query("SELECT * FROM SavedReceiptCoupon")
    suspend fun getAll(): ArrayList<SavedReceiptCoupon>

    @Query("SELECT * FROM SavedReceiptCoupon")
    fun getAllFlow(): Flow<ArrayList<SavedReceiptCoupon>>

    /**
     * The subquery returns only codes equal to couponCode, so every row with that code is deleted
     * and no other row; an unknown code deletes nothing.
     */
    @Query(
        "delete from SavedReceiptCoupon " +
            "WHERE couponCode IN (SELECT couponCode FROM SavedReceiptCoupon WHERE couponCode =:couponCode)"
    )
    suspend fun deleteByCouponCode(couponCode: String)

    /**
     * Sets isOperated to 1 on every row with the given code; a code that matches no row leaves the
     * table unchanged.
     */
    @Query("UPDATE SavedReceiptCoupon SET isOperated = 1 WHERE couponCode = :couponCode")
    suspend fun activate(couponCode: String)
}
