/*
 * Reports an analytics event each time the summary bottom sheet is shown, using the cart id from
 * the current state, and never emits any effect back.
 */
package com.torletor.platform.cart.finish.mvi.middleware

import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest

internal class CartFinishSummaryAnalyticsMiddleware(
    private val cartAnalytics: CartAnalytics
) : (Flow<CartFinishEffect>, Flow<CartFinishState>) -> Flow<CartFinishEffect> {

    override fun invoke(
        newEffect: Flow<CartFinishEffect>,
        currentState: Flow<CartFinishState>
    ): Flow<CartFinishEffect> = newEffect
        .filterIsInstance<CartFinishEffect.BottomSheetSummaryShown>()
        .flatMapLatest {
            // first() reads one state snapshot, and if the cart or its id is null nothing is
            // reported.
            currentState
                .first()
                .cartState
                .cart
                ?.id
                ?.let { cartId ->
                    cartAnalytics.infoAboutPriceShown(cartId)
                }
            // The empty flow keeps this a side effect only, and flatMapLatest cancels a pending
            // state read if another shown effect arrives first.
            emptyFlow()
        }
}
