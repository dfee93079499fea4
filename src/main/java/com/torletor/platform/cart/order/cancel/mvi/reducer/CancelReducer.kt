package com.torletor.platform.cart.order.cancel.mvi.reducer

import com.torletor.platform.cart.order.cancel.mvi.OrderCancelEffect
import com.torletor.platform.cart.order.cancel.mvi.OrderCancelState

// OrderCancelReducer's part
internal object CancelReducer : (OrderCancelEffect.Cancel, OrderCancelState) -> OrderCancelState {

    /**
     * CheckIfCanCancel and ButtonClicked leave the state unchanged in this reducer.
     */
    override fun invoke(cancel: OrderCancelEffect.Cancel, state: OrderCancelState): OrderCancelState = when (cancel) {

        // CheckIfCanCancel
        is OrderCancelEffect.Cancel.CheckIfCanCancel -> {
            state
        }

        // ButtonClicked
        OrderCancelEffect.Cancel.ButtonClicked -> {
            state
        }

        // DoCancel
        OrderCancelEffect.Cancel.DoCancel -> {
            // Closes the sheet and the alert and starts loading. In this reducer, only Error
            // clears isOrderCanceling again.
            state.copy(isBottomSheetShown = false, isOrderCanceling = true, isAlertShown = false)
        }

        // AlertShown
        is OrderCancelEffect.Cancel.AlertShown -> {
            state.copy(isAlertShown = cancel.isShown)
        }

        // Error
        is OrderCancelEffect.Cancel.Error -> {
            state.copy(isOrderCanceling = false)
        }
    }
}
