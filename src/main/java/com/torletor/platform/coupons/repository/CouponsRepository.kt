/*
 * Declares suspending remote operations for coupons: fetching them by an optional club type,
 * activating a receipt coupon, requesting and verifying a transfer code, scanning a scratch card
 * by barcode and hiding a coupon. Each returns a NetworkResult whose failure side is
 * BaseNetworkError, and half of them report only a Boolean on success.
 */
package com.torletor.platform.coupons.repository

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.entity.coupons.Coupons
import com.torletor.platform.entity.coupons.ScratchCard
import com.torletor.platform.entity.coupons.ScratchcardGiftApprovalCode
import com.torletor.platform.netcliententity.NetworkResult

interface CouponsRepository {

    suspend fun getCoupons(clubType: String?): NetworkResult<Coupons, BaseNetworkError>

    suspend fun activateReceiptCoupon(receiptGuid: String, couponCode: String): NetworkResult<Boolean, BaseNetworkError>

    suspend fun requestTransferCode(phoneNumber: String): NetworkResult<ScratchcardGiftApprovalCode, BaseNetworkError>

    suspend fun verifyTransferCode(couponCode: String, phoneNumber: String, code: String): NetworkResult<Boolean, BaseNetworkError>

    suspend fun scanScratchCard(barcode: String): NetworkResult<ScratchCard, BaseNetworkError>

    suspend fun hideCoupon(promoId: String, offerType: String, couponCode: String): NetworkResult<Boolean, BaseNetworkError>
}
