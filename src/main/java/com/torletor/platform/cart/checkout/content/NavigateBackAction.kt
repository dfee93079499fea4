/*
 * A no-argument callback that sends CheckoutEffect.Navigation.Back to executeIntent each time it
 * is invoked.
 */
package com.torletor.platform.cart.checkout.content

import com.torletor.platform.cart.checkout.mvi.CheckoutEffect

private class NavigateBackAction(
    private val executeIntent: (CheckoutEffect) -> Unit
) : () -> Unit {

    override fun invoke() {
        executeIntent(CheckoutEffect.Navigation.Back)
    }
}
