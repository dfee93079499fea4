/*
 * Click handler that sends a new OpenCheckoutAddress navigation effect to function on every call.
 */
package com.torletor.platform.cart.finish.content

import com.torletor.platform.cart.finish.mvi.CartFinishEffect

class CheckoutAddressLambda2(
    val function: (Any) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        function(CartFinishEffect.Navigation.OpenCheckoutAddress())
    }
}
