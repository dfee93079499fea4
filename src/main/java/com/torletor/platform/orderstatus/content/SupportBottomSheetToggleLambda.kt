/*
 * Builds a close handler that sends exactly one effect per call: if the captured state shows
 * support visible it hides support, otherwise it sends a closed bottom-sheet state.
 */
package com.torletor.platform.orderstatus.content

import com.torletor.platform.orderstatus.OrderStatusViewState
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect

internal fun closeBottomSheet(
    state: OrderStatusViewState,
    onEffect: (OrderStatusEffect) -> Unit,
): () -> Unit = {
        if (state.supportBottomSheetViewState.isVisible) {
            onEffect(OrderStatusEffect.Support.Hide)
        } else {
            onEffect(OrderStatusEffect.BottomSheet.State(false))
        }
    }
