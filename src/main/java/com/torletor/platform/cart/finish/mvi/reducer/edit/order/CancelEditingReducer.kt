package com.torletor.platform.cart.finish.mvi.reducer.edit.order

import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState

object CancelEditingReducer :
    (CartFinishEffect.EditOrder.CancelEditing, CartFinishState) -> CartFinishState {
    override fun invoke(
        effect: CartFinishEffect.EditOrder.CancelEditing,
        state: CartFinishState
    ) = when (effect) {
        CartFinishEffect.EditOrder.CancelEditing.OpenDialog -> state.copy(
            dialogType = CartFinishState.DialogType.CANCEL_EDITING
        )
        is CartFinishEffect.EditOrder.CancelEditing.CloseDialog -> state.copy(dialogType = null)
    }
}
