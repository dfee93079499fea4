/*
 * Top-level reducer that maps each order-cancel effect to the next state. Reason, Comment, Cancel
 * and BottomSheet effects go to their own reducers, and each of those returns a copy of the state.
 * CheckIfCanEditOrder writes the editing source into the state. Navigation, ScreenShown and
 * ChangeDeliveryType return the state as given.
 */
package com.torletor.platform.cart.order.cancel.mvi.reducer

import com.torletor.platform.cart.order.cancel.mvi.OrderCancelEffect
import com.torletor.platform.cart.order.cancel.mvi.OrderCancelState

/**
 * Final (top-level) OrderCancelReducer
 */
object OrderCancelReducer : (OrderCancelEffect, OrderCancelState) -> OrderCancelState? {

    override fun invoke(effect: OrderCancelEffect, state: OrderCancelState): OrderCancelState? = when (effect) {

        // Navigation
        is OrderCancelEffect.Navigation -> {
            state
        }

        // Reason
        is OrderCancelEffect.Reason -> {
            ReasonReducer(effect, state)
        }

        // Comment
        is OrderCancelEffect.Comment -> {
            CommentReducer(effect, state)
        }

        // Cancel
        is OrderCancelEffect.Cancel -> {
            CancelReducer(effect, state)
        }

        // BottomSheet
        is OrderCancelEffect.BottomSheet -> {
            BottomSheetReducer(effect, state)
        }

        // CheckIfCanEditOrder
        is OrderCancelEffect.CheckIfCanEditOrder -> {
            // Only orderEditingSource is replaced; the selected reason, the comment and the sheet
            // and alert flags carry over unchanged.
            state.copy(orderEditingSource = effect.source)
        }

        // ScreenShown
        OrderCancelEffect.ScreenShown -> {
            state
        }

        // ChangeDeliveryType
        OrderCancelEffect.ChangeDeliveryType -> {
            state
        }

        // Delivery Intervals
        is OrderCancelEffect.DeliveryIntervals -> {
            DeliveryIntervalsReducer(effect, state)
            state
        }
    }
}
