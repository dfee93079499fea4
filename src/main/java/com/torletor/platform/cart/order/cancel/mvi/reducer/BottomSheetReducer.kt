/*
 * Turns a bottom-sheet effect into a new order-cancel state by copying the given state. The four
 * named sheet effects choose which content the sheet shows and open it. The State effect only
 * shows or hides the sheet and bumps the comment's forceChangeCounter; it keeps the content choice
 * as it was.
 */
package com.torletor.platform.cart.order.cancel.mvi.reducer

import com.torletor.platform.cart.order.cancel.mvi.OrderCancelEffect
import com.torletor.platform.cart.order.cancel.mvi.OrderCancelState

// Bottom sheets
internal object BottomSheetReducer : (OrderCancelEffect.BottomSheet, OrderCancelState) -> OrderCancelState {

    /**
     * The when has no else branch, so the compiler makes every subtype of the bottom-sheet effect
     * appear here.
     */
    override fun invoke(bottomSheet: OrderCancelEffect.BottomSheet, state: OrderCancelState): OrderCancelState = when (bottomSheet) {

        // Forgot to add
        OrderCancelEffect.BottomSheet.ForgotToAdd -> {
            state.copy(bottomSheetDataState = OrderCancelState.BottomSheetDataState.FORGOT_TO_ADD, isBottomSheetShown = true)
        }

        // Write comment
        OrderCancelEffect.BottomSheet.WriteComment -> {
            state.copy(bottomSheetDataState = OrderCancelState.BottomSheetDataState.WRITE_COMMENT, isBottomSheetShown = true)
        }
        // Start order editing
        OrderCancelEffect.BottomSheet.StartOrderEditing -> {
            state.copy(bottomSheetDataState = OrderCancelState.BottomSheetDataState.START_ORDER_EDITING, isBottomSheetShown = true)
        }

        // Order collecting
        OrderCancelEffect.BottomSheet.OrderCollecting -> {
            state.copy(bottomSheetDataState = OrderCancelState.BottomSheetDataState.ORDER_COLLECTING, isBottomSheetShown = true)
        }
        // Common
        is OrderCancelEffect.BottomSheet.State -> {
            // The counter goes up on every State effect, whatever isShow is. For example, 4
            // becomes 5 after a hide and 6 after a second hide.
            state.copy(
                comment = state.comment.run { copy(forceChangeCounter = forceChangeCounter + 1) },
                isBottomSheetShown = bottomSheet.isShow,
            )
        }
    }
}
