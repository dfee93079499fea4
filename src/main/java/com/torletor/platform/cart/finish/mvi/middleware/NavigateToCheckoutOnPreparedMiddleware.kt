/*
 * Maps each upstream value that is a CheckoutEntry.Prepared effect to the Navigation.Checkout
 * effect and drops every other value.
 */
package com.torletor.platform.cart.finish.mvi.middleware

import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

internal class NavigateToCheckoutOnPreparedMiddleware : (Flow<Nothing>, Flow<Nothing>) -> Flow<CartFinishEffect.Navigation.Checkout> {
    override fun invoke(
        upstream: Flow<Nothing>,
        other: Flow<Nothing>
    ): Flow<CartFinishEffect.Navigation.Checkout> = upstream
        .filterIsInstance<CartFinishEffect.CheckoutEntry.Prepared>()
        .map {
            // Checkout is emitted as a single value with no payload, so nothing from the Prepared
            // effect is carried over.
            CartFinishEffect.Navigation.Checkout
        }

}
