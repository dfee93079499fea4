/*
 * Contract for locally stored receipt coupons: observe or read them, replace the stored set, and
 * mark as activated or delete one coupon by its code.
 */
package com.torletor.platform.coupons.repository

import com.torletor.platform.entity.coupons.ReceiptCoupon
import kotlinx.coroutines.flow.Flow

interface ReceiptCouponDatabaseRepository {
    fun getAllFlow(): Flow<List<ReceiptCoupon>>

    suspend fun getAll(): List<ReceiptCoupon>?

    suspend fun saveAll(receiptCoupons: List<ReceiptCoupon>)

    suspend fun activate(couponCode: String)

    suspend fun deleteByCouponCode(couponCode: String)
}
