/*
 * Click action for the checkout button that requests a cart load with source CHECKOUT_TRY.
 */
package com.torletor.platform.cart.checkout.content

import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.viewstate.CheckoutButtonViewState

class TryCheckoutAction(
    private val state: CheckoutButtonViewState,
    private val executeIntent: (CheckoutEffect) -> Unit
) : () -> Unit {

    override fun invoke() {
        // isEnabled is read from the state captured at construction. If that state is disabled,
        // the call does nothing.
        if (state.isEnabled)
            executeIntent(CheckoutEffect.LoadCart(CheckoutEffect.LoadCartSource.CHECKOUT_TRY))
    }
}
