/*
 * Handles the dialog for finishing an order edit without a promo: opening shows the dialog, and
 * closing hides it and resets the cart's busy flags. Both branches replace orderEditingFinishState
 * with a new one whose isEditingWithPromo is false.
 */
package com.torletor.platform.cart.finish.mvi.reducer.edit.order

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.cart.finish.mvi.OrderEditingFinishState

object FinishEditingWithoutPromoReducer :
    (CartFinishEffect.EditOrder.FinishEditingWithoutPromo, CartFinishState) -> CartFinishState {
    override fun invoke(
        effect: CartFinishEffect.EditOrder.FinishEditingWithoutPromo,
        state: CartFinishState
    ) = when (effect) {
        CartFinishEffect.EditOrder.FinishEditingWithoutPromo.OpenDialog -> {
            // Opening sets only the dialog type and the editing-finish state; the loading flags
            // keep their current values.
            state.copy(
                dialogType = CartFinishState.DialogType.FINISH_EDITING_WITHOUT_PROMO,
                orderEditingFinishState = OrderEditingFinishState(isEditingWithPromo = false)
            )
        }
        is CartFinishEffect.EditOrder.FinishEditingWithoutPromo.CloseDialog -> {
            // Closing clears dialogType, turns off the loading and in-progress flags, and sets
            // deliveryType to delivery whatever it was before.
            state.copy(
                cartState = state.cartState.copy(isLoading = false, isOperationInProgress = false),
                dialogType = null,
                orderEditingFinishState = OrderEditingFinishState(isEditingWithPromo = false),
                deliveryType = DeliveryType.delivery
            )
        }
    }
}
