/*
 * Tracks the repeat-order flow. Start marks it in progress, captures lastSelectedOrderId as the
 * order being repeated and records whether it is for a finished order. Success and ErrorNew both
 * end it by clearing the in-progress flag and isRepeatForFinishedOrder. Only Success also requests
 * the options sheet to close, and neither ending effect resets repeatOrderState.
 */
package com.torletor.platform.orderhistory.mvi.reducer

import com.torletor.platform.orderhistory.mvi.OrdersHistoryState
import com.torletor.platform.orderhistory.mvi.RepeatOrderEffect

internal class RepeatOrderReducer : Reducer<OrdersHistoryState, RepeatOrderEffect> {

    override fun invoke(
        effect: RepeatOrderEffect,
        state: OrdersHistoryState,
    ): OrdersHistoryState {
        val overlaysState = state.overlaysState
        val listState = state.listState
        return when (effect) {
            RepeatOrderEffect.Success -> {
                state.copy(
                    overlaysState = overlaysState.copy(
                        orderOptionsBottomSheetState = OrdersHistoryState.OrderOptionsBottomSheetState(
                            isShowBottomSheet = false,
                            isShownOnUi = overlaysState.orderOptionsBottomSheetState.isShownOnUi
                        )
                    ),
                    listState = listState.copy(
                        isRepeatingInProgress = false
                    ),
                    isRepeatForFinishedOrder = false
                )
            }
            is RepeatOrderEffect.Start -> {
                // repeatOrderId comes from lastSelectedOrderId. It is non-null only if an
                // OrdersOptionsOpening effect came earlier and no tab change, successful hide or
                // clearing Close has reset it since.
                val isRepeatForFinishedOrder = effect.isRepeatForFinishedOrder
                state.copy(
                    listState = listState.copy(
                        isRepeatingInProgress = true,
                        repeatOrderState = OrdersHistoryState.RepeatOrderState(
                            repeatOrderId = state.lastSelectedOrderId
                        )
                    ),
                    overlaysState = overlaysState.copy(
                        orderOptionsBottomSheetState = OrdersHistoryState.OrderOptionsBottomSheetState(
                            isShowBottomSheet = if (effect.isFromOptions) {
                                !isRepeatForFinishedOrder
                            } else {
                                overlaysState.orderOptionsBottomSheetState.isShowBottomSheet
                            },
                            isShownOnUi = overlaysState.orderOptionsBottomSheetState.isShownOnUi
                        )
                    ),
                    isRepeatForFinishedOrder = isRepeatForFinishedOrder
                )
            }
            is RepeatOrderEffect.ErrorNew -> {
                // ErrorNew leaves sheet visibility as Start set it, unlike Success, which requests
                // the sheet to close.
                state.copy(
                    listState = listState.copy(
                        isRepeatingInProgress = false
                    ),
                    isRepeatForFinishedOrder = false
                )
            }
        }
    }
}
