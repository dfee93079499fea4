/*
 * Registers the two coupon experiment toggles with the shared feature module by exposing them
 * through its toggles list.
 */
package com.torletor.kmp.coupon.service

import com.torletor.kmp.toggle.SharedFeatureModule
import com.torletor.kmp.toggle.definition.ToggleDefinition

object CouponToggleModule : SharedFeatureModule {

    override val toggles: List<ToggleDefinition<*>> = listOf(
        CouponToggles.newViewCoupon,
        CouponToggles.birthdayCoupon,
    )
}
