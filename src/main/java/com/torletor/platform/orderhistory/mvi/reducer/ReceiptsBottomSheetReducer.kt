/*
 * Handles the receipts sheet's single State effect, which sets only isShowBottomSheet. It copies
 * the current order into the rebuilt sheet state, so showing or hiding the sheet never changes
 * which order it refers to.
 */
package com.torletor.platform.orderhistory.mvi.reducer

import com.torletor.platform.orderhistory.mvi.OrdersHistoryState
import com.torletor.platform.orderhistory.mvi.OverlayEffect

internal class ReceiptsBottomSheetReducer :
    Reducer<OrdersHistoryState, OverlayEffect.ReceiptsBottomSheet> {

    override fun invoke(
        effect: OverlayEffect.ReceiptsBottomSheet,
        state: OrdersHistoryState,
    ): OrdersHistoryState {
        return when (effect) {
            is OverlayEffect.ReceiptsBottomSheet.State -> {
                state.copy(
                    overlaysState = state.overlaysState.copy(
                        receiptsBottomSheetState = OrdersHistoryState.ReceiptsBottomSheetState(
                            isShowBottomSheet = effect.isShow,
                            order = state.overlaysState.receiptsBottomSheetState.order
                        )
                    )
                )
            }
        }
    }

}
