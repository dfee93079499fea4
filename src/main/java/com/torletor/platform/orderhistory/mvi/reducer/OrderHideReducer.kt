/*
 * Drives the hide-order flow through the overlay flags and, on success, the loaded list. HideOrder
 * closes the confirmation dialog and raises isHideOrderInProgress. That flag is cleared only by
 * OrderHideSuccess or OrderHideFailure. Only the success branch removes the order from the loaded
 * items, clears lastSelectedOrderId and requests the options sheet to close. Opening or closing
 * the dialog touches nothing but isShowHideOrderDialog.
 */
package com.torletor.platform.orderhistory.mvi.reducer

import com.torletor.platform.orderhistory.mvi.OrdersHistoryState
import com.torletor.platform.orderhistory.mvi.OverlayEffect

internal class OrderHideReducer : Reducer<OrdersHistoryState, OverlayEffect.OrderHide> {

    override fun invoke(
        effect: OverlayEffect.OrderHide,
        state: OrdersHistoryState
    ): OrdersHistoryState {
        val overlaysState = state.overlaysState
        return when (effect) {
            OverlayEffect.OrderHide.OpenHideOrderDialog -> {
                state.copy(
                    overlaysState = overlaysState.copy(
                        isShowHideOrderDialog = true,
                    ),
                )
            }
            is OverlayEffect.OrderHide.HideOrder -> {
                // The dialog is dismissed as the hide starts, and the progress flag stays true
                // until an outcome effect arrives.
                state.copy(
                    overlaysState = overlaysState.copy(
                        isShowHideOrderDialog = false,
                        isHideOrderInProgress = true
                    )
                )
            }
            OverlayEffect.OrderHide.CloseOrderHideDialog -> {
                state.copy(
                    overlaysState = overlaysState.copy(
                        isShowHideOrderDialog = false
                    )
                )
            }
            is OverlayEffect.OrderHide.OrderHideSuccess -> {
                val orderId = effect.orderId
                val listState = state.listState
                val ordersItemsState = listState.ordersItemsState
                // Every item whose order id matches is dropped and the rest keep their order.
                // Example: items with ids 1, 2 and 3 and orderId 2 leave 1 and 3. An id that
                // matches nothing leaves the same items.
                val newItems = ordersItemsState.items.filter {
                    it.order.id != orderId
                }
                state.copy(
                    lastSelectedOrderId = null,
                    listState = listState.copy(
                        ordersItemsState = ordersItemsState.copy(
                            items = newItems
                        )
                    ),
                    overlaysState = overlaysState.copy(
                        orderOptionsBottomSheetState = OrdersHistoryState.OrderOptionsBottomSheetState(
                            isShowBottomSheet = false,
                            isShownOnUi = overlaysState.orderOptionsBottomSheetState.isShownOnUi
                        ),
                        isShowHideOrderDialog = false,
                        isHideOrderInProgress = false
                    ),
                )
            }
            is OverlayEffect.OrderHide.OrderHideFailure -> {
                // Failure leaves the list, the selected order and the options sheet untouched, and
                // resets only the dialog and progress flags.
                state.copy(
                    overlaysState = overlaysState.copy(
                        isShowHideOrderDialog = false,
                        isHideOrderInProgress = false
                    )
                )
            }
        }
    }

}
