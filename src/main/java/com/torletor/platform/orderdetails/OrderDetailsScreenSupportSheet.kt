/*
 * Suspending helper that reports Support.Hide through effect and then hides the support sheet; it
 * must be called from a coroutine.
 */
package com.torletor.platform.orderdetails

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect

@OptIn(ExperimentalMaterialApi::class)
suspend fun hideSupportBottomSheet(
    supportBottomSheetState: ModalBottomSheetState,
    effect: (OrderDetailsEffect) -> Unit,
) {
    // The effect is sent before hide starts, so it has already fired even if the coroutine is
    // cancelled during hide.
    effect.invoke(OrderDetailsEffect.Support.Hide)
    supportBottomSheetState.hide()
}
