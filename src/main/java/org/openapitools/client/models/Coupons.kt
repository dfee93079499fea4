/*
 * Groups a customer's coupons into one serializable value, with a list per coupon kind and at most
 * one birthday coupon.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

/**
 * Only birthdayCoupon accepts null, and no property has a default value.
 */
@Serializable
data class Coupons(
    val scratchCards: List<CouponScratchCardType>,
    val receiptCoupons: List<CouponReceiptType>,
    val promoCodes: List<CouponPromoCodeType>,
    val gameWinOffers: List<CouponGameWinOfferType>,
    val birthdayCoupon: BirthdayCoupon?,
)
