/*
 * Builds the logging screen descriptor for checkout. The fields are filled from differently named
 * arguments: ean goes to cartId, sapCode goes to buyerId, screen goes to receivingMethod, and the
 * current step's name goes to source.
 */
package com.torletor.platform.cart.checkout.mvi.middleware.adapter

import com.lansatec.core.log.Screens
import com.torletor.platform.cart.checkout.mvi.CheckoutState

internal class CheckoutScreenFactory : (String?, String?, String, CheckoutState) -> Screens.CheckoutScreen {

    override fun invoke(ean: String?, sapCode: String?, screen: String, state: CheckoutState): Screens.CheckoutScreen {
        return Screens.CheckoutScreen(
            receivingMethod = screen,
            cartId = ean,
            buyerId = sapCode,
            source = state.currentStep.name
        )
    }
}
