/*
 * Activates a receipt coupon on the server through CouponsRepository. Only when that call succeeds
 * with true does it mark the same coupon as activated in local storage, keyed by the wrapper's
 * uniqueIdentifier. The network result is returned unchanged in every case, so callers see errors
 * and false responses directly.
 */
package com.torletor.platform.coupons.data

import com.torletor.platform.coupons.repository.CouponsRepository
import com.torletor.platform.coupons.repository.ReceiptCouponActivationRepository
import com.torletor.platform.coupons.repository.ReceiptCouponDatabaseRepository
import com.torletor.platform.entity.coupons.CouponWrappers
import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.netcliententity.NetworkResult

class ReceiptCouponActivationRepositoryImpl(
    private val couponsRepository: CouponsRepository,
    private val receiptCouponDatabaseRepository: ReceiptCouponDatabaseRepository,
) : ReceiptCouponActivationRepository {

    override suspend fun activate(receipt: CouponWrappers.Receipt): NetworkResult<Boolean, BaseNetworkError> {
        val result = couponsRepository.activateReceiptCoupon(
            receiptGuid = receipt.receipt.data.promo.idParam.orEmpty(),
            couponCode = receipt.receipt.data.promo.couponCode
        )
        // A Success carrying false, or any error, leaves the local record untouched.
        if (result is NetworkResult.Success && result.data) {
            receiptCouponDatabaseRepository.activate(receipt.uniqueIdentifier)
        }
        return result
    }
}
