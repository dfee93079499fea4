/*
 * A click handler for a bottom button that turns the ordinal of the button's action into
 * view-model effects. Ordinals 0 and 1 go through model.effect and ordinals 2 and 3 through
 * model.interactor.effect. Any ordinal above 3 throws NoWhenBranchMatchedException, so reordering
 * or adding constants changes or breaks what a tap does.
 */
package com.torletor.platform.cart.order.cancel.content

import com.torletor.platform.cart.order.cancel.OrderCancelViewModel
import com.torletor.platform.cart.order.cancel.OrderCancelViewState
import com.torletor.platform.cart.order.cancel.mvi.OrderCancelEffect

internal class OrderCancelScreenContentLambda4(
    private val button: OrderCancelViewState.BottomButtonsViewState.Button,
    private val state: OrderCancelViewState,
    private val model: OrderCancelViewModel
) : Function0<Unit> {
    override fun invoke() {
        // Dispatch by the position of the button action in its enum
        when (button.action.ordinal) {
            // With the experiment on, ordinal 0 only opens the write-comment sheet. With it off,
            // it sends ButtonClicked and then CheckIfCanCancel, in that order.
            0 -> {
                if (state.isCancellationReasonExpEnabled) {
                    model.effect(OrderCancelEffect.BottomSheet.WriteComment)
                } else {
                    model.effect(OrderCancelEffect.Cancel.ButtonClicked)
                    model.effect(OrderCancelEffect.Cancel.CheckIfCanCancel)
                }
            }

            1 -> {
                model.effect(OrderCancelEffect.Navigation.Back)
            }

            // Ordinals 2 and 3 send the same effects as the reason subtitle handler, but tagged
            // with BUTTON instead of REASON_SUBTITLE as the edit source.
            2 -> {
                model.interactor.effect(
                    OrderCancelEffect.CheckIfCanEditOrder(OrderCancelEffect.OrderCancelEditSource.BUTTON)
                )
            }

            3 -> {
                model.interactor.effect(
                    OrderCancelEffect.Navigation.OpenDeliveryIntervals(OrderCancelEffect.OrderCancelEditSource.BUTTON)
                )
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
