/*
 * Immutable value holder whose three string fields may each be null.
 */
package com.torletor.platform.cart.android.interval

data class CheckoutIntervalNavigationContext(
    val storeOpen: String?,
    val storeClose: String?,
    val ulybkaCheckoutIntervalKind: String?
)
