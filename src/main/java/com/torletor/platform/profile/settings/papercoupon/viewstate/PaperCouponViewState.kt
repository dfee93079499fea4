/*
 * Holds the paper coupon screen's view state, which is only its loading flag.
 */
package com.torletor.platform.profile.settings.papercoupon.viewstate

data class PaperCouponViewState(
    val isLoading: Boolean
)
