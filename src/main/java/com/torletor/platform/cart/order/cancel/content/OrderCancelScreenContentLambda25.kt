/*
 * A click handler for one cancellation reason. It reports the reason's id as selected to the
 * interactor, then hides the modal bottom sheet in a coroutine started on the given scope.
 */
package com.torletor.platform.cart.order.cancel.content

import androidx.compose.material.ModalBottomSheetState
import com.torletor.platform.cart.order.cancel.OrderCancelViewModel
import com.torletor.platform.cart.order.cancel.OrderCancelViewState
import com.torletor.platform.cart.order.cancel.mvi.OrderCancelEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class OrderCancelScreenContentLambda25(
    private val reason: OrderCancelViewState.Reason,
    private val state: OrderCancelViewState,
    private val model: OrderCancelViewModel,
    private val sheetState: ModalBottomSheetState,
    private val scope: CoroutineScope
) : Function0<Unit> {
    override fun invoke() {
        model.interactor.effect(OrderCancelEffect.Reason.Selected(reason.id))
        // Worked cases: with the experiment on and a custom reason this is true and the sheet
        // hides here; with the experiment on and a non-custom reason it is false, but the else
        // branch hides the sheet; with the experiment off it is true.
        val shouldHandle = if (state.isCancellationReasonExpEnabled) reason.isCustomReason else true
        // hide() suspends while the sheet animates, so it runs inside scope.launch. invoke returns
        // before the sheet closes, after the selection effect has already been sent.
        if (shouldHandle) scope.launch {
            sheetState.hide()
        } else {
            if (state.isCancellationReasonExpEnabled) scope.launch {
                sheetState.hide()
            }
        }
    }
}
