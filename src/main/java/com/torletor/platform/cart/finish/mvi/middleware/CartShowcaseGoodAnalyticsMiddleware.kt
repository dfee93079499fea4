/*
 * Reports a checkout-area view to analytics for each incoming CartShowcaseIsShowing effect, and
 * emits no effects back.
 */
package com.torletor.platform.cart.finish.mvi.middleware

import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class CartShowcaseGoodAnalyticsMiddleware(
    private val cartAnalytics: CartAnalytics
) : (Flow<CartFinishEffect>, Flow<Nothing>) -> Flow<CartFinishEffect> {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(
        effect: Flow<CartFinishEffect>,
        action: Flow<Nothing>
    ): Flow<CartFinishEffect> {
        return effect
            .filterIsInstance<CartFinishEffect.Cart.CartShowcaseIsShowing>()
            .transformLatest {
                // The inner flow only calls viewCheckoutArea and never emits, so emitAll just runs
                // that call. transformLatest cancels this block if a newer showcase effect arrives
                // before it finishes.
                emitAll(flow { cartAnalytics.viewCheckoutArea() })
            }
    }
}
