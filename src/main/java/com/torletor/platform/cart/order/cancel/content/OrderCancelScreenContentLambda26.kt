/*
 * A click handler for a reason subtitle action that acts only while isCancellationReasonExpEnabled
 * is true and does nothing otherwise. It maps the action to an interactor effect tagged with
 * REASON_SUBTITLE as the edit source.
 */
package com.torletor.platform.cart.order.cancel.content

import com.torletor.platform.cart.order.cancel.OrderCancelViewModel
import com.torletor.platform.cart.order.cancel.OrderCancelViewState
import com.torletor.platform.cart.order.cancel.mvi.OrderCancelEffect

internal class OrderCancelScreenContentLambda26(
    private val action: OrderCancelViewState.ReasonSubtitleAction,
    private val state: OrderCancelViewState,
    private val model: OrderCancelViewModel
) : Function0<Unit> {
    override fun invoke() {
        // Dispatch by the position of the subtitle action in its enum
        if (state.isCancellationReasonExpEnabled) when (action.ordinal) {
            // Ordinal 0 asks whether the order can be edited and ordinal 1 opens delivery
            // intervals. Reordering ReasonSubtitleAction's constants changes which effect a tap
            // sends, and any extra constant throws NoWhenBranchMatchedException.
            0 -> model.interactor.effect(
                OrderCancelEffect.CheckIfCanEditOrder(OrderCancelEffect.OrderCancelEditSource.REASON_SUBTITLE)
            )

            1 -> model.interactor.effect(
                OrderCancelEffect.Navigation.OpenDeliveryIntervals(OrderCancelEffect.OrderCancelEditSource.REASON_SUBTITLE)
            )

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
