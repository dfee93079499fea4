/*
 * Turns every Refresh effect into one CheckCheckoutState effect carrying true. All other effects
 * are dropped.
 */
package com.torletor.platform.cart.checkout.mvi.middleware

import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

internal class RefreshMiddleware :
    Function2<Flow<CheckoutEffect>, Flow<CheckoutState>, Flow<CheckoutEffect.CheckCheckoutState>> {

    /**
     * The states stream is never read. Output is driven only by incoming effects, one per Refresh.
     */
    override fun invoke(
        effects: Flow<CheckoutEffect>,
        states: Flow<CheckoutState>,
    ): Flow<CheckoutEffect.CheckCheckoutState> =
        effects.filterIsInstance<CheckoutEffect.Refresh>()
            .map { CheckoutEffect.CheckCheckoutState(true) }
}
