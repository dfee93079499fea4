/*
 * Drives the edit-order bottom sheet and keeps the order shown in it in step with the orders list.
 * Show stores the given order as sheet data and marks the sheet visible. Hide marks it hidden and
 * drops the data, so a later Show always brings its own order. ActualizeOrder swaps in the updated
 * order in the list and also in the sheet data, but only while the sheet is showing that same
 * order. Both changes are then written back in one copy.
 */
package com.torletor.platform.orderhistory.mvi.reducer

import com.torletor.platform.orderhistory.mvi.OrderEditingEffect
import com.torletor.platform.orderhistory.mvi.OrdersHistoryState

internal object EditOrderBottomSheetReducer
    : (OrderEditingEffect.EditOrderBottomSheet, OrdersHistoryState) -> OrdersHistoryState {
    override fun invoke(
        sheet: OrderEditingEffect.EditOrderBottomSheet,
        state: OrdersHistoryState
    ): OrdersHistoryState {
        val editState = state.editState
        return when (sheet) {
            is OrderEditingEffect.EditOrderBottomSheet.Show -> {
                state.copy(
                    editState = editState.copy(
                        editOrderBottomSheetState = OrdersHistoryState.EditOrderBottomSheetState(
                            bottomSheetVisibilityState = editState.editOrderBottomSheetState
                                .bottomSheetVisibilityState.updateToShow(),
                            data = OrdersHistoryState.EditOrderBottomSheetState.Data(order = sheet.order)
                        )
                    )
                )
            }
            is OrderEditingEffect.EditOrderBottomSheet.Hide -> state.copy(
                editState = editState.copy(
                    editOrderBottomSheetState = OrdersHistoryState.EditOrderBottomSheetState(
                        bottomSheetVisibilityState = editState.editOrderBottomSheetState
                            .bottomSheetVisibilityState.updateToHide(),
                        data = null
                    )
                )
            )
            is OrderEditingEffect.EditOrderBottomSheet.ActualizeOrder -> {
                val orderToUpdate = sheet.order
                val orderIdToUpdate = orderToUpdate.id
                var editOrderBottomSheetState = editState.editOrderBottomSheetState
                val data = editOrderBottomSheetState.data
                var listState = state.listState
                val ordersItemsState = listState.ordersItemsState
                val items = ordersItemsState.items
                // Matching is by id, so every list item with that id receives the new order while
                // the list keeps its length and sequence. If no id matches, the content stays the
                // same.
                val updatedItems = items.map { item ->
                    if (item.order.id == orderIdToUpdate) item.copy(order = orderToUpdate)
                    else item
                }
                listState = listState.copy(
                    ordersItemsState = ordersItemsState.copy(
                        items = updatedItems
                    )
                )
                // The sheet data is replaced only if the sheet is visible and holds the same order
                // id. For example, updating order 5 while the sheet shows order 7, or while the
                // sheet is hidden, changes only the list.
                if (editOrderBottomSheetState.bottomSheetVisibilityState.shouldShow() &&
                    data?.order?.id == orderIdToUpdate
                ) {
                    editOrderBottomSheetState = editOrderBottomSheetState.copy(
                        data = data.copy(order = orderToUpdate)
                    )
                }
                // Both the list and the sheet are written from the locals built above, so the
                // state keeps the list and the sheet consistent for this order.
                state.copy(
                    listState = listState,
                    editState = editState.copy(editOrderBottomSheetState = editOrderBottomSheetState)
                )
            }
        }
    }
}
