package com.torletor.platform.coupons.repository

import com.torletor.platform.entity.coupons.CouponWrappers

/**
 * Activates a single receipt coupon passed as its wrapper.
 */
interface ReceiptCouponActivationRepository {
    suspend fun activate(receiptCoupon: CouponWrappers.Receipt)
}
