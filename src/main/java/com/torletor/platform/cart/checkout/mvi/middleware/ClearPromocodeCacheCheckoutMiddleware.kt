/*
 * Marks the promocode cache as needing to be cleared whenever a ClearPromoCache checkout effect
 * arrives. It acts only on the effect stream and never reads the state flow.
 */
package com.torletor.platform.cart.checkout.mvi.middleware

import com.torletor.platform.cart.PromocodeCache
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest

internal class ClearPromocodeCacheCheckoutMiddleware(
    private val promocodeCache: PromocodeCache
) : (Flow<CheckoutEffect>, Flow<CheckoutState>) -> Flow<Unit> {

    override fun invoke(effects: Flow<CheckoutEffect>, states: Flow<CheckoutState>): Flow<Unit> {
        return effects.filter {
            it is CheckoutEffect.ClearPromoCache
        }.flatMapLatest {
            promocodeCache.setNeedToClearPromocode(true)
            emptyFlow()
        }
    }
}
