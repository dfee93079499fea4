/*
 * Final result of a coupon change: success flag, resulting coupon setting, optional failure.
 */
package com.torletor.kmp.profile.settings.papercoupon.mvi

import com.torletor.kmp.profile.repository.ProfileFailure

data class PaperCouponOutcome(
    val isSuccess: Boolean,
    val paperCouponState: Boolean,
    val failure: ProfileFailure?,
)
