/*
 * Bundles coupon lists of four kinds and one optional birthday coupon into a single serializable
 * value.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * The four lists must be non-null; only birthdayCoupon can hold null.
 */
@Serializable
data class Coupons (
    val scratchCards: List<CouponScratchCardType>,
    val receiptCoupons: List<CouponReceiptType>,
    val promoCodes: List<CouponPromoCodeType>,
    val gameWinOffers: List<CouponGameWinOfferType>,
    val birthdayCoupon: BirthdayCoupon?
)
