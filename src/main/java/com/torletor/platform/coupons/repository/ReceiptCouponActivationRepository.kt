/*
 * Activates a receipt coupon over the network and returns either a Boolean outcome or a
 * BaseNetworkError.
 */
package com.torletor.platform.coupons.repository

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.entity.coupons.CouponWrappers
import com.torletor.platform.netcliententity.NetworkResult

interface ReceiptCouponActivationRepository {
    suspend fun activate(receiptCoupon: CouponWrappers.Receipt): NetworkResult<Boolean, BaseNetworkError>
}
