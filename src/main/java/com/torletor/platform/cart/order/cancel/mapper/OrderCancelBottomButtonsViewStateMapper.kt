/*
 * Chooses the primary and secondary bottom buttons for the cancel screen. With the
 * cancellation-reason experiment off, only the cancel button from cancelOrderButton is passed.
 * With it on, the selected reason's category, worked out from its description and the order's
 * delivery type, picks the pair of actions. Most buttons are disabled only while the order is
 * being canceled. The cancel button in the OTHER and no-reason cases follows its own rules. The
 * main mapper later reads whichever of these buttons has the CANCEL_ORDER action to fill
 * isCancelButtonEnabled.
 */
package com.torletor.platform.cart.order.cancel.mapper

import com.torletor.platform.cart.order.cancel.OrderCancelViewState.BottomButtonsViewState
import com.torletor.platform.cart.order.cancel.mapper.CancellationReasonCategory.FORGOT_TO_ADD_SOMETHING
import com.torletor.platform.cart.order.cancel.mapper.CancellationReasonCategory.OTHER
import com.torletor.platform.cart.order.cancel.mapper.CancellationReasonCategory.UNSUITABLE_DELIVERY_TIME
import com.torletor.platform.cart.order.cancel.mapper.CancellationReasonCategory.UNSUITABLE_PICKUP_TIME
import com.torletor.platform.cart.order.cancel.mvi.OrderCancelState
import com.torletor.platform.cart.order.cancel.mvi.isCancellationReasonExpEnabled

internal class OrderCancelBottomButtonsViewStateMapper : Function1<OrderCancelState, BottomButtonsViewState> {

    override fun invoke(state: OrderCancelState): BottomButtonsViewState {
        // The cancel button is the single positional argument, so the layout differs here from the
        // experiment branch.
        if (!(state.isCancellationReasonExpEnabled)) return BottomButtonsViewState(cancelOrderButton(state))
        val buttonsEnabled = !state.isOrderCanceling

        // toCancellationReasonCategory always returns a category, so category is null only when no
        // reason is selected.
        val category = state.selectedReason?.toCancellationReasonCategory(state.orderDeliveryData.deliveryType)
        return when (category) {
            FORGOT_TO_ADD_SOMETHING -> BottomButtonsViewState(
                primary = BottomButtonsViewState.Button(
                    action = BottomButtonsViewState.Action.EDIT_ORDER,
                    isEnabled = buttonsEnabled,
                ),
                secondary = BottomButtonsViewState.Button(
                    action = BottomButtonsViewState.Action.CANCEL_ORDER,
                    isEnabled = buttonsEnabled,
                )
            )

            // Pickup and delivery time reasons both offer CHANGE_TIME. Only the delivery type
            // decides which category the reason lands in.
            UNSUITABLE_PICKUP_TIME,
            UNSUITABLE_DELIVERY_TIME -> {
                BottomButtonsViewState(
                    primary = BottomButtonsViewState.Button(
                        action = BottomButtonsViewState.Action.CHANGE_TIME,
                        isEnabled = buttonsEnabled,
                    ),
                    secondary = BottomButtonsViewState.Button(
                        action = BottomButtonsViewState.Action.CANCEL_ORDER,
                        isEnabled = buttonsEnabled,
                    )
                )
            }

            // OTHER covers the default custom reason too. Its cancel button can be disabled while
            // the comment sheet is open, and it is not tied to isOrderCanceling.
            OTHER -> {
                BottomButtonsViewState(
                    primary = cancelOrderButton(state),
                    secondary = BottomButtonsViewState.Button(
                        action = BottomButtonsViewState.Action.KEEP_ORDER,
                        isEnabled = buttonsEnabled,
                    )
                )
            }

            // With no reason chosen, cancel stays disabled whatever else holds. Keep is still
            // enabled unless a cancel request is running.
            null -> BottomButtonsViewState(
                primary = BottomButtonsViewState.Button(
                    action = BottomButtonsViewState.Action.CANCEL_ORDER,
                    isEnabled = false,
                ),
                secondary = BottomButtonsViewState.Button(
                    action = BottomButtonsViewState.Action.KEEP_ORDER,
                    isEnabled = buttonsEnabled,
                )
            )
        }
    }

    companion object {
        private fun cancelOrderButton(state: OrderCancelState): BottomButtonsViewState.Button {
            // A reason id must be set. If the selected reason is the default one, the sheet must
            // also be hidden. Traced: default reason with the sheet open gives false, and with it
            // closed gives true. A non-default reason gives true. A null id gives false.
            // isOrderCanceling is not checked here.
            val isCanceledButtonEnabled = state.selectedReasonId != null && when (state.selectedReason?.isDefault) {
                true -> !state.isBottomSheetShown
                else -> true
            }
            return BottomButtonsViewState.Button(
                action = BottomButtonsViewState.Action.CANCEL_ORDER,
                isEnabled = isCanceledButtonEnabled,
            )
        }
    }
}
