/*
 * Holds three boolean switches for coupon handling; as a data class, instances compare by value.
 */
package com.torletor.kmp.loyalty.coupon.usecase

data class CouponRules(
    val hideReferralPromoCode: Boolean,
    val distinctPromoCodesByContent: Boolean,
    val isBirthdayCouponAllowed: Boolean
)
