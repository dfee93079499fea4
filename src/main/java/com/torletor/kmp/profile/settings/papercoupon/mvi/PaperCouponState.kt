/*
 * Paper coupon screen state, holding only a loading flag.
 */
package com.torletor.kmp.profile.settings.papercoupon.mvi

data class PaperCouponState(
    val isLoading: Boolean,
)
