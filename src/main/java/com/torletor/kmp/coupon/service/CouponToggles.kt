/*
 * Defines two variant toggles, each mapping experiment variant names to a value and giving a
 * fallback value.
 */
package com.torletor.kmp.coupon.service

import com.torletor.kmp.toggle.definition.VariantToggle

object CouponToggles {
    /**
     * Only the "test" variant turns this on; "default" and "control" both give false, the same as
     * the fallback.
     */
    val newViewCoupon: VariantToggle<Boolean> = VariantToggle(
        key = "exp_loy_new_view_coupon",
        variants = mapOf(
            "default" to false,
            "control" to false,
            "test" to true,
        ),
        fallback = false,
        details = "Выводить купоны promoCodes с одинаковым значением promoCode",
    )

    /**
     * Both "default" and "control" give DEFAULT, the same as the fallback; only the three test
     * variants select distinct experiment values.
     */
    val birthdayCoupon: VariantToggle<BirthdayCouponExperiment> = VariantToggle(
        key = "exp_delivery_promocode_bd_coupon",
        variants = mapOf(
            "default" to BirthdayCouponExperiment.DEFAULT,
            "control" to BirthdayCouponExperiment.DEFAULT,
            "test_1" to BirthdayCouponExperiment.TEST_1,
            "test_2" to BirthdayCouponExperiment.TEST_2,
            "test_3" to BirthdayCouponExperiment.TEST_3,
        ),
        fallback = BirthdayCouponExperiment.DEFAULT,
        details = "Промокод ДР15 для доставки",
    )
}
