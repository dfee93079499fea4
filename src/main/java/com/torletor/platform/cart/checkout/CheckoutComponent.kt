/*
 * Exposes the checkout view model through a component built by a factory from CheckoutArguments.
 */
package com.torletor.platform.cart.checkout

/**
 * API for Checkout Screen.
 */
interface CheckoutComponent {

    interface Factory {
        fun create(arguments: CheckoutArguments): CheckoutComponent
    }

    val viewModel: CheckoutViewModel
}
