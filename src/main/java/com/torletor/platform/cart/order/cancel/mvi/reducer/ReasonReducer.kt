/*
 * Updates the selected cancellation reason: Selected stores the given id, and ChooseDefault picks
 * a default reason from cancellationReasonList.
 */
package com.torletor.platform.cart.order.cancel.mvi.reducer

import com.torletor.platform.cart.order.cancel.mvi.OrderCancelEffect
import com.torletor.platform.cart.order.cancel.mvi.OrderCancelState

// Reason
internal object ReasonReducer : (OrderCancelEffect.Reason, OrderCancelState) -> OrderCancelState {

    override fun invoke(reason: OrderCancelEffect.Reason, state: OrderCancelState): OrderCancelState = when (reason) {

        // Selected
        is OrderCancelEffect.Reason.Selected -> {
            state.copy(
                selectedReasonId = reason.id,
            )
        }

        //  ChooseDefault
        OrderCancelEffect.Reason.ChooseDefault -> state.run {
            // If defaults have ids 2 and 5 and 2 is selected, the state is kept. If 7 is selected,
            // 5 is chosen. With no defaults, nothing changes.
            if (cancellationReasonList.any { it.isDefault && it.id == selectedReasonId }) state
            else cancellationReasonList.lastOrNull { it.isDefault }?.let { copy(selectedReasonId = it.id) } ?: state
        }
    }
}
