/*
 * Sends the WriteComment effect to the view model, then opens the modal bottom sheet.
 */
package com.torletor.platform.cart.order.cancel.content

import androidx.compose.material.ModalBottomSheetState

import com.torletor.platform.cart.order.cancel.OrderCancelViewModel
import com.torletor.platform.cart.order.cancel.mvi.OrderCancelEffect

private suspend fun showWriteCommentSheet(
    viewModel: OrderCancelViewModel,
    bottomSheetState: ModalBottomSheetState
) {

    // This runs before show() suspends, so the effect is dispatched ahead of the opening
    // animation.
    viewModel.effect(OrderCancelEffect.BottomSheet.WriteComment)
    bottomSheetState.show()
}
