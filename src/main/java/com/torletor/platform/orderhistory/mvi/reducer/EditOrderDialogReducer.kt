/*
 * Sets or clears the edit-order dialog flag in editState: Show sets it to true and Hide to false.
 * CheckForShowing returns the state untouched, so any decision on whether to show the dialog is
 * made outside this reducer.
 */
package com.torletor.platform.orderhistory.mvi.reducer

import com.torletor.platform.orderhistory.mvi.OrderEditingEffect
import com.torletor.platform.orderhistory.mvi.OrdersHistoryState

internal object EditOrderDialogReducer
    : (OrderEditingEffect.EditOrderDialog, OrdersHistoryState) -> OrdersHistoryState {
    override fun invoke(
        dialog: OrderEditingEffect.EditOrderDialog,
        state: OrdersHistoryState
    ): OrdersHistoryState {
        val editState = state.editState
        return when (dialog) {
            is OrderEditingEffect.EditOrderDialog.CheckForShowing -> state
            is OrderEditingEffect.EditOrderDialog.Hide -> state.copy(
                editState = editState.copy(isShowEditOrderDialog = false)
            )
            is OrderEditingEffect.EditOrderDialog.Show -> state.copy(
                editState = editState.copy(isShowEditOrderDialog = true)
            )
        }
    }
}
