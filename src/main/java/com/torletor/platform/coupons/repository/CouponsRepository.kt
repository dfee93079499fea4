package com.torletor.platform.coupons.repository

/**
 * Every call suspends and hands its outcome back as a Result, so callers inspect failures as
 * values.
 */
interface CouponsRepository {

    suspend fun getCoupons(guid: String): Result<CouponsMapped>

    suspend fun activateReceiptCoupon(promoCode: String, guid: String): Result<Int>

    suspend fun requestTransferCode(phone: String): Result<String>

    suspend fun verifyTransferCode(transferCode: String, phone: String, transferId: String): Result<Unit>

    suspend fun scanScratchCard(code: String): Result<Unit>

    suspend fun hideCoupon(couponId: String, couponType: String, isManual: String): Result<Unit>
}
