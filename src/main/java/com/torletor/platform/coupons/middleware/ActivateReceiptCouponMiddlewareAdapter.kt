/*
 * Declares hooks, generic over a state and an effect type, for receipt-coupon activation: an
 * effect predicate, lookup of a coupon and its index, and builders turning success, a missing
 * coupon or a BaseNetworkError into an Effect; couponFoundCase alone returns nothing.
 */
package com.torletor.platform.coupons.middleware

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.entity.coupons.CouponWrappers

@Suppress("TooManyFunctions")
interface ActivateReceiptCouponMiddlewareAdapter<State : Any, Effect : Any> {

    fun getEffectFilter(effect: Effect): Boolean

    fun getCoupon(state: State, effect: Effect): CouponWrappers.Receipt?

    fun getCouponIndex(effect: Effect): Int

    fun successCase(coupon: CouponWrappers.Receipt, couponIndex: Int): Effect

    fun couponFoundCase(coupon: CouponWrappers.Receipt, couponIndex: Int)

    fun couponNotFoundCase(): Effect

    fun errorCase(
        coupon: CouponWrappers.Receipt,
        couponIndex: Int,
        error: BaseNetworkError
    ): Effect
}
