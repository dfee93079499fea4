/*
 * Turns checkout steps into analytics source values, and source values into snake_case event
 * strings.
 */
package com.torletor.platform.cart.analytics

import com.torletor.platform.cart.checkout.CheckoutStep

/**
 * With no else branch, adding a CartAnalyticsSource entry breaks compilation until it gets a
 * string here.
 */
fun toAnalyticsNaming(source: CartAnalyticsSource): String {
    return when(source) {
        CartAnalyticsSource.EDITING_ADDRESS -> "editing_address"
        CartAnalyticsSource.CHANGE_RATES_POPUP -> "popup_delivery_changed"
        CartAnalyticsSource.CHECKOUT_STEP_1 -> "checkout_step_1"
        CartAnalyticsSource.CHECKOUT_STEP_2 -> "checkout_step_2"
        CartAnalyticsSource.CHECKOUT_STEP_3 -> "checkout_step_3"
        CartAnalyticsSource.CHECKOUT -> "checkout"
        CartAnalyticsSource.CART -> "cart"
    }
}

/**
 * Only four sources are reachable: SETTINGS gives CHECKOUT_STEP_3, which toAnalyticsNaming renders
 * as checkout_step_3.
 */
fun CheckoutStep.toCheckoutStepSource() = when(this) {
    CheckoutStep.PAYMENT -> CartAnalyticsSource.CHECKOUT_STEP_1
    CheckoutStep.ADDRESS_AND_TIME -> CartAnalyticsSource.CHECKOUT_STEP_2
    CheckoutStep.SETTINGS -> CartAnalyticsSource.CHECKOUT_STEP_3
    CheckoutStep.SUMMARY -> CartAnalyticsSource.CHECKOUT
}
