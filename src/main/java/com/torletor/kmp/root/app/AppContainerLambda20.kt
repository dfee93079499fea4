/*
 * Yields true when the birthdayCoupon toggle value is not the DEFAULT instance itself, because the
 * identity check (!==) ignores equals.
 */
package com.torletor.kmp.root.app

import com.torletor.kmp.coupon.service.BirthdayCouponExperiment
import com.torletor.kmp.coupon.service.CouponToggles
import com.torletor.kmp.toggle.api.kmp.get

class AppContainerLambda20(
    val container: AppContainer,
) : Function0<Any?> {
    override fun invoke(): Any? = container.core.toggle[CouponToggles.birthdayCoupon] !== BirthdayCouponExperiment.DEFAULT
}
