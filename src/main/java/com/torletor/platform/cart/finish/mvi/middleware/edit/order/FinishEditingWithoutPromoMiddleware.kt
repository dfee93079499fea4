/*
 * Turns each finish-editing-without-promo action into an analytics call tagged with the cart id
 * and the edit-order id from the current state. The returned flow never emits an effect, since its
 * body only calls cartAnalytics. With flatMapLatest, a new action cancels the previous handler if
 * it is still waiting for state.
 */
package com.torletor.platform.cart.finish.mvi.middleware.edit.order

import com.torletor.platform.cart.CartMode
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

internal class FinishEditingWithoutPromoMiddleware(
    private val cartAnalytics: CartAnalytics
) : (Flow<Any>, Flow<CartFinishState>) -> Flow<CartFinishEffect> {

    override fun invoke(
        actions: Flow<Any>,
        states: Flow<CartFinishState>
    ): Flow<CartFinishEffect> =
        actions
            .filterIsInstance<CartFinishEffect.EditOrder.FinishEditingWithoutPromo>()
            .flatMapLatest { action ->
                flow {
                    // Takes one state snapshot per action instead of collecting states, so the
                    // inner flow ends after a single analytics call.
                    val state = states.first()
                    // With no cart the id becomes an empty string, so the event is still sent.
                    val cartId = state.cartState.cart?.id.orEmpty()
                    // Outside CartMode.EditOrder the safe cast gives null and the order id is sent
                    // as an empty string.
                    val orderId = (state.cartMode as? CartMode.EditOrder)?.orderId.orEmpty()
                    when (action) {
                        CartFinishEffect.EditOrder.FinishEditingWithoutPromo.OpenDialog -> {
                            cartAnalytics.viewPopUpCompleteWithoutCoupon(
                                cartId = cartId,
                                orderId = orderId
                            )
                        }
                        is CartFinishEffect.EditOrder.FinishEditingWithoutPromo.CloseDialog -> {
                            // The answer's enum constant name is sent as the action text.
                            cartAnalytics.viewCancelPopUpCompleteWithoutCoupon(
                                action = action.answer.name,
                                cartId = cartId,
                                orderId = orderId
                            )
                        }
                    }
                }
            }
}
