/*
 * Sends order-editing effects to their handlers. The four effect groups each go to their own
 * reducer. The two object cases are handled inline by copying the state.
 */
package com.torletor.platform.cart.finish.mvi.reducer.edit.order

import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState

object EditOrderReducer : (CartFinishEffect.EditOrder, CartFinishState) -> CartFinishState {
    override fun invoke(
        effect: CartFinishEffect.EditOrder,
        state: CartFinishState
    ): CartFinishState =
        when (effect) {
            is CartFinishEffect.EditOrder.Requests -> RequestsReducer(effect, state)

            is CartFinishEffect.EditOrder.CancelEditing -> CancelEditingReducer(effect, state)

            is CartFinishEffect.EditOrder.FinishEditing -> FinishEditingReducer(effect, state)

            is CartFinishEffect.EditOrder.FinishEditingWithoutPromo -> FinishEditingWithoutPromoReducer(effect, state)

            // Clears the loading flags of both the cart and the delivery sections and leaves their
            // other fields untouched.
            CartFinishEffect.EditOrder.SkipLoadingCart -> {
                state.copy(
                    cartState = state.cartState.copy(isLoading = false),
                    deliveryState = state.deliveryState.copy(isLoading = false),
                )
            }

            CartFinishEffect.EditOrder.ReturnFromEditOrderFinished -> {
                // Sets the edit-finish result to null and empties the set of token marks waiting
                // for confirmation, so the next editing round starts without either.
                state.copy(
                    editOrderFinishedResult = null,
                    listTokenMarksToConfirm = emptySet()
                )
            }
        }
}
