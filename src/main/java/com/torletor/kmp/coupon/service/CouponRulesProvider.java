/*
 * Computes a fresh CouponRules on each invoke from a feature-enabled supplier and two toggles, so
 * every call reflects the toggle values current at that moment.
 */
package com.torletor.kmp.coupon.service;

import com.torletor.kmp.loyalty.coupon.usecase.CouponRules;
import com.torletor.kmp.root.app.AppContainerLambda18;
import com.torletor.kmp.toggle.api.kmp.Toggle;
import com.torletor.kmp.toggle.api.kmp.ToggleKt;
import com.torletor.kmp.toggle.definition.VariantToggle;

import kotlin.jvm.functions.Function0;

public final class CouponRulesProvider implements Function0 {
    public final Toggle toggle;
    public final AppContainerLambda18 featureEnabled;

    public CouponRulesProvider(Toggle toggle, AppContainerLambda18 featureEnabled) {
        this.toggle = toggle;
        this.featureEnabled = featureEnabled;
    }

    @Override
    public final Object invoke() {
        // The supplier's result is cast to Boolean and unboxed, so a null result would throw
        // NullPointerException here.
        boolean enabled = (Boolean) this.featureEnabled.invoke();
        VariantToggle<Boolean> newViewCoupon = CouponToggles.INSTANCE.getNewViewCoupon();
        boolean newViewCouponEnabled = ToggleKt.get(this.toggle, newViewCoupon);
        // Купон ко дню рождения доступен во всех вариантах эксперимента, кроме TEST_3
        boolean birthdayCouponAvailable = ToggleKt.get(this.toggle, CouponToggles.INSTANCE.getBirthdayCoupon()) != BirthdayCouponExperiment.TEST_3;
        // Arguments go in the order enabled, new coupon view, birthday coupon; swapping them would
        // silently mix up the flags.
        return new CouponRules(enabled, newViewCouponEnabled, birthdayCouponAvailable);
    }
}
