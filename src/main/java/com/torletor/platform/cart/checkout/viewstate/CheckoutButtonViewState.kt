/*
 * Immutable checkout button state: label text, loading flag and enabled flag.
 */
package com.torletor.platform.cart.checkout.viewstate

data class CheckoutButtonViewState(
    val checkoutButtonText: String,
    val isLoading: Boolean,
    val isEnabled: Boolean
)
