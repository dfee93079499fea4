/*
 * Immutable holder for the screen's outcome: success, two coupon flags and optional error text.
 */
package com.torletor.platform.profile.settings.papercoupon

data class PaperCouponScreenResult(
    val isSuccess: Boolean,
    val paperCouponResult: Boolean = true,
    val paperCouponState: Boolean,
    val errorMessage: String?
)
