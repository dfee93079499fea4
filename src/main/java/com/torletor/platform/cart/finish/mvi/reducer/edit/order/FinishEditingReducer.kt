package com.torletor.platform.cart.finish.mvi.reducer.edit.order

import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState

object FinishEditingReducer :
    (CartFinishEffect.EditOrder.FinishEditing, CartFinishState) -> CartFinishState {
    override fun invoke(
        effect: CartFinishEffect.EditOrder.FinishEditing,
        state: CartFinishState
    ) = when (effect) {
        CartFinishEffect.EditOrder.FinishEditing.OpenDialog -> state.copy(
            dialogType = CartFinishState.DialogType.FINISH_EDITING
        )
        CartFinishEffect.EditOrder.FinishEditing.CloseDialog -> state.copy(dialogType = null)
    }
}
