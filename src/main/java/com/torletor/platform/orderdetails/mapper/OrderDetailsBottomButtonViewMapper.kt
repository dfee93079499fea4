/*
 * Turns an order details state into the view state of the bottom action button. The order's state
 * code picks a title string and a button type, gated by editing support, the rating flags or the
 * will-be-soon flag. When no button applies, the title and type are null and the button is hidden.
 * The result also carries the order id, the pickup flag, and the delivery date and type.
 */
package com.torletor.platform.orderdetails.mapper

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.platform.entity.cart.OrderStateCode
import com.torletor.platform.orderdetails.OrderDetailsViewState
import com.torletor.platform.orderdetails.OrderDetailsViewState.BottomButtonViewState
import com.torletor.platform.orderdetails.mvi.OrderDetailsState

class OrderDetailsBottomButtonViewMapper(val context: Context) : (OrderDetailsState) -> OrderDetailsViewState.BottomButtonViewState {

    override fun invoke(state: OrderDetailsState): OrderDetailsViewState.BottomButtonViewState {
        val order = state.order
        val orderState = order?.state
        // Editing needs both the support flag from the state and an editable order; a null order
        // or a false or null isOrderEditable gives false.
        val allowEdit = when (state.supportsOrderEditing) {
            true -> order?.isOrderEditable == true
            else -> false
        }

        // Each branch yields a title and button type pair, or null for no button; unlisted or null
        // state codes give null.
        val getButtonState = when (orderState?.code) {
            OrderStateCode.ACCEPTED_PLANNED,
            OrderStateCode.ACCEPTED_EXPRESS,
            OrderStateCode.ACCEPTED_PICKUP -> {
                val text = context.getString(R.string.lp_cart_edit_order)
                when (allowEdit) {
                    true -> text to BottomButtonViewState.ButtonType.EDIT_ORDER
                    else -> null
                }
            }
            OrderStateCode.UPDATING,
            OrderStateCode.EDITING -> {
                val text = context.getString(R.string.lp_cart_navigate_to_editing)
                when (allowEdit) {
                    true -> text to BottomButtonViewState.ButtonType.CONTINUE_EDIT_ORDER
                    else -> null
                }
            }
            OrderStateCode.ASSEMBLE_COMPLETE_PICKUP -> {
                val text = context.getString(R.string.lp_cart_status_will_be_soon_button)
                // The button shows only while isWillBeSoon is not true, so it is hidden once the
                // flag is set.
                when (state.isWillBeSoon) {
                    true -> null
                    else -> text to BottomButtonViewState.ButtonType.WILL_BE_SOON
                }
            }
            OrderStateCode.DELIVERED,
            OrderStateCode.FINISHED_PICKUP -> {
                val text = context.getString(R.string.lp_cart_rate_order)
                // With the new rating flow, readyForRate alone decides; otherwise the order must
                // exist and its feedback must not be true, so null feedback still enables rating.
                val isRateButtonEnabled = when (state.isOrderRateNew) {
                    true -> state.readyForRate
                    else -> order != null && order.feedback != true
                }
                when (isRateButtonEnabled) {
                    true -> text to BottomButtonViewState.ButtonType.RATE_ORDER
                    else -> null
                }
            }
            OrderStateCode.PAYMENT_FAILURE -> {
                val text = context.getString(R.string.lp_cart_repeat_payment)
                text to BottomButtonViewState.ButtonType.REPEAT_PAYMENT
            }
            OrderStateCode.CANCELLED -> {
                val text = context.getString(R.string.lp_cart_repeat_order)
                text to BottomButtonViewState.ButtonType.REPEAT_ORDER
            }
            else -> null
        }

        // A null result becomes a pair of nulls so that both names still destructure.
        val (buttonTitle, buttonType) = getButtonState ?: (null to null)
        // Visibility follows the title alone, while enabled is always true, even when the button
        // is hidden.
        val visible = !buttonTitle.isNullOrEmpty()

        return BottomButtonViewState(
                isVisible = visible,
                enabled = true,
                text = buttonTitle,
                orderId = state.orderId,
                buttonType = buttonType,
                isOrderIsPickup = state.isPickup,
                deliveryDate = order?.deliveryDate,
                deliveryType = order?.deliveryType
        )
    }
}
