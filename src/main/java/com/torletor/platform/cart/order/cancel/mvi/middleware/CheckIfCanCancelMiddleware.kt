/*
 * Turns each cancel-check request into the next UI step, based on one snapshot of the current
 * state.
 */
package com.torletor.platform.cart.order.cancel.mvi.middleware

import com.torletor.platform.cart.order.cancel.OrderCancelArguments
import com.torletor.platform.cart.order.cancel.mvi.OrderCancelEffect
import com.torletor.platform.cart.order.cancel.mvi.OrderCancelState
import com.torletor.platform.cart.order.cancel.mvi.isCancellationReasonExpEnabled
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

internal class CheckIfCanCancelMiddleware(private val arguments: OrderCancelArguments) :
    (Flow<OrderCancelEffect>, Flow<OrderCancelState>) -> Flow<OrderCancelEffect> {

    /**
     * Only CheckIfCanCancel passes, and states.first() reads one state per request. The first
     * matching branch wins.
     */
    override fun invoke(effects: Flow<OrderCancelEffect>, states: Flow<OrderCancelState>): Flow<OrderCancelEffect> = effects
        .filterIsInstance<OrderCancelEffect.Cancel.CheckIfCanCancel>()
        .map { _ ->
            states.first().let { state ->
                when {
                    // With the reason experiment on, the comment sheet wins over every other
                    // check.
                    state.isCancellationReasonExpEnabled -> OrderCancelEffect.BottomSheet.WriteComment
                    // Example: a default reason, comment text "" and deliveryType "delivery" give
                    // WriteComment, while "pickup" skips this branch.
                    state.selectedReason?.isDefault == true &&
                        state.comment.text.isEmpty() &&
                        state.orderDeliveryData.deliveryType != "pickup" -> OrderCancelEffect.BottomSheet.WriteComment
                    // Forgot-to-add needs an accepted order state, this exact reason description,
                    // an editable order and brand support. Otherwise the cancel alert is shown.
                    state.orderStateCode?.let { it.isAcceptedPlannedOrExpress() || it.isAcceptedPickup() } == true &&
                        state.selectedReason?.description ==
                        "\u0417\u0430\u0431\u044b\u043b \u0447\u0442\u043e-\u0442\u043e \u043f\u043e\u043b\u043e\u0436\u0438\u0442\u044c" &&
                        arguments.isOrderEditable && state.supportsOrderEditing -> OrderCancelEffect.BottomSheet.ForgotToAdd
                    else -> OrderCancelEffect.Cancel.AlertShown(true)
                }
            }
        }
}
