/*
 * Applies options-bottom-sheet effects by returning modified copies of the order history state. A
 * State effect always sets the requested visibility, but it changes isShownOnUi only when the UI
 * has verified it, so requested and confirmed visibility are tracked apart. OrdersOptionsOpening
 * records which order the sheet is for. Close requests hiding and can optionally forget that
 * order.
 */
package com.torletor.platform.orderhistory.mvi.reducer

import com.torletor.platform.orderhistory.mvi.OrdersHistoryState
import com.torletor.platform.orderhistory.mvi.OverlayEffect

internal class OptionsBottomSheetReducer : Reducer<OrdersHistoryState, OverlayEffect.OptionsBottomSheet> {

    override fun invoke(
        effect: OverlayEffect.OptionsBottomSheet,
        state: OrdersHistoryState,
    ): OrdersHistoryState {
        val overlaysState = state.overlaysState
        return when(effect) {
            is OverlayEffect.OptionsBottomSheet.State -> {
                val isShow = effect.isShow
                state.copy(
                    overlaysState = overlaysState.copy(
                        orderOptionsBottomSheetState = OrdersHistoryState.OrderOptionsBottomSheetState(
                            isShowBottomSheet = isShow,
                            isShownOnUi = if (effect.isVerifiedByUi) {
                                isShow
                            } else {
                                overlaysState.orderOptionsBottomSheetState.isShownOnUi
                            }
                        )
                    )
                )
            }
            is OverlayEffect.OptionsBottomSheet.OrdersOptionsOpening -> {
                // Only the selected id changes here; sheet visibility is left to a separate State
                // effect.
                val orderId = effect.orderId
                state.copy(
                    lastSelectedOrderId = orderId
                )
            }
            is OverlayEffect.OptionsBottomSheet.Close -> {
                // Close leaves isShownOnUi as it was; only a verified State effect updates that
                // flag.
                state.copy(
                    overlaysState = overlaysState.copy(
                        orderOptionsBottomSheetState = OrdersHistoryState.OrderOptionsBottomSheetState(
                            isShowBottomSheet = false,
                            isShownOnUi = overlaysState.orderOptionsBottomSheetState.isShownOnUi
                        )
                    ),
                    lastSelectedOrderId = if (effect.clearSelectedOrderId) {
                        null
                    } else {
                        state.lastSelectedOrderId
                    }
                )
            }
        }
    }

}
