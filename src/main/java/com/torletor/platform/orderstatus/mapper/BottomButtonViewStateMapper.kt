/*
 * Derives the order-status bottom button from OrderStatusState: its text and test tag, visibility,
 * style, loading flag and the action a tap triggers. Each of these is computed separately from the
 * order state code, mostly by membership in the companion lists. One code can sit in several lists
 * and get each answer from a different rule. The style also depends on
 * OrderStateCodeDataSource.isNotHideButton for the order id, which can force an EMPTY style even
 * when the button is visible.
 */
package com.torletor.platform.orderstatus.mapper

import android.content.Context

import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.android.OrderStateCodeDataSource
import com.torletor.platform.entity.cart.OrderStateCode
import com.torletor.platform.orderstatus.ButtonAction
import com.torletor.platform.orderstatus.ButtonType
import com.torletor.platform.orderstatus.OrderStatusViewState
import com.torletor.platform.orderstatus.mvi.OrderStatusState

import java.util.Objects

class BottomButtonViewStateMapper(
    private val context: Context,
    private val orderStateCodeDataSource: OrderStateCodeDataSource,
) : (OrderStatusState) -> OrderStatusViewState.BottomButtonViewState {

    companion object {
        /**
         * Codes that make the button visible whatever the editability or rating readiness, because
         * this list is checked before the other visibility branches.
         */
        private val orderCodesWithBottomButton = listOf(
            OrderStateCode.EDITING,
            OrderStateCode.UPDATING,
            OrderStateCode.CANCELLED,
            OrderStateCode.PAYMENT_FAILURE,
            OrderStateCode.ASSEMBLE_COMPLETE_PICKUP,
        )
        /**
         * Codes styled PRIMARY. ASSEMBLE_COMPLETE_PICKUP is also in the secondary list, but the
         * primary check runs first, so it ends up PRIMARY.
         */
        private val orderCodesWithPrimaryButton = listOf(
            OrderStateCode.DELIVERED,
            OrderStateCode.REPEAT,
            OrderStateCode.CANCELLED,
            OrderStateCode.PAYMENT_FAILURE,
            OrderStateCode.ASSEMBLE_COMPLETE_PICKUP,
            OrderStateCode.FINISHED_PICKUP
        )
        private val orderCodesWithSecondaryButton = listOf(
            OrderStateCode.ACCEPTED_PLANNED,
            OrderStateCode.ACCEPTED_EXPRESS,
            OrderStateCode.EDITING,
            OrderStateCode.UPDATING,
            OrderStateCode.ASSEMBLE_COMPLETE_PICKUP,
            OrderStateCode.ACCEPTED_PICKUP,
        )
        /**
         * Codes given the INACTIVE style. ORDER_PREPARING is also made visible by its own branch
         * and maps to NO_ACTION.
         */
        private val orderCodesWithInactiveButton = listOf(
            OrderStateCode.ORDER_PREPARING,
        )
    }

    override fun invoke(state: OrderStatusState): OrderStatusViewState.BottomButtonViewState {
        val order = state.order
        val orderStateCode = order?.state?.code
        // A null order id is passed as an empty string, so the data source is still queried.
        val isNotHideButton  = orderStateCodeDataSource.isNotHideButton(state.order?.id.orEmpty())

        val (buttonText, testTag) = mapButtonText(orderStateCode)

        // The first matching branch wins. Example: a DELIVERED order with readyForRate false is
        // not in the always-visible list. It shows only if the order is editable and deliveryType
        // is exactly "delivery", or if expEditingCnc holds for an editable order; otherwise it
        // reaches false.
        val isVisible = when {
            order == null || orderStateCode == null -> false
            orderStateCode in orderCodesWithBottomButton -> true
            order.isOrderEditable && order.deliveryType == "delivery" -> true
            state.expEditingCnc && order.isOrderEditable -> true
            orderStateCode in orderCodesWithInactiveButton -> true
            (orderStateCode == OrderStateCode.DELIVERED || orderStateCode == OrderStateCode.REPEAT || orderStateCode == OrderStateCode.FINISHED_PICKUP) && state.readyForRate -> true
            orderStateCode == OrderStateCode.PAYMENT_FAILURE || orderStateCode == OrderStateCode.CANCELLED -> true
            else -> false
        }

        // A null code matches no list, and a false isNotHideButton skips every list, so both give
        // EMPTY.
        val buttonType = when {
            orderStateCode in orderCodesWithPrimaryButton && isNotHideButton -> ButtonType.PRIMARY
            orderStateCode in orderCodesWithSecondaryButton && isNotHideButton -> ButtonType.SECONDARY
            orderStateCode in orderCodesWithInactiveButton && isNotHideButton -> ButtonType.INACTIVE
            else -> ButtonType.EMPTY
        }

        // Any one of payment-type loading, order repeating or edit start puts the button into its
        // loading state.
        val isLoading = state.isLoadingPaymentType || state.isRepeatingOrder || state.isStartingOrderEditing

        // A null code falls to else, whose null check keeps it NO_ACTION.
        val buttonAction = when (orderStateCode) {
            OrderStateCode.EDITING, OrderStateCode.UPDATING -> ButtonAction.IS_ORDER_EDITED
            OrderStateCode.ACCEPTED_PLANNED, OrderStateCode.ACCEPTED_EXPRESS, OrderStateCode.ACCEPTED_PICKUP -> ButtonAction.EDIT_ORDER
            OrderStateCode.PAYMENT_FAILURE -> ButtonAction.REPEAT_PAYMENT
            OrderStateCode.CANCELLED -> ButtonAction.REPEAT_ORDER
            OrderStateCode.DELIVERED, OrderStateCode.FINISHED_PICKUP, OrderStateCode.REPEAT -> ButtonAction.RATE_ORDER
            OrderStateCode.ORDER_PREPARING -> ButtonAction.NO_ACTION
            // the codes declared at ordinals 16 and 17 lead to the "will be soon" action
            else -> if (orderStateCode != null && orderStateCode.ordinal in 16..17) ButtonAction.WILL_BE_SOON else ButtonAction.NO_ACTION
        }

        return OrderStatusViewState.BottomButtonViewState(
            buttonTestTag = testTag,
            buttonText = buttonText,
            isVisible = isVisible,
            buttonType = buttonType,
            isLoading = isLoading,
            buttonAction = buttonAction,
            orderId = state.orderId,
        )
    }

    /**
     * Picks the label and UI test tag for each code. Null yields empty strings, and every code not
     * named here gets the will-be-soon text with tag WillBeSoon.
     */
    private fun mapButtonText(orderStateCode: OrderStateCode?) : ButtonText {
        return when(orderStateCode) {
            null -> ButtonText("", testTag = "")
            OrderStateCode.ACCEPTED_PLANNED,
            OrderStateCode.ACCEPTED_EXPRESS,
            OrderStateCode.ACCEPTED_PICKUP -> {
                ButtonText(
                    Objects.requireNonNull(context.getString(R.string.lp_cart_edit_order)),
                    testTag = "EditOrder"
                )
            }
            OrderStateCode.ORDER_PREPARING -> {
                ButtonText(
                    Objects.requireNonNull(context.getString(R.string.lp_cart_status_will_be_soon_preparing_button)),
                    testTag = "PreparionOrder"
                )
            }
            OrderStateCode.PAYMENT_FAILURE -> {
                ButtonText(
                    Objects.requireNonNull(context.getString(R.string.lp_cart_repeat_payment)),
                    testTag = "RepeatPayment"
                )
            }
            OrderStateCode.CANCELLED -> {
                ButtonText(
                    Objects.requireNonNull(context.getString(R.string.lp_cart_repeat_order)),
                    testTag = "RepeatOrder"
                )
            }
            OrderStateCode.EDITING, OrderStateCode.UPDATING -> {
                ButtonText(
                    Objects.requireNonNull(context.getString(R.string.lp_cart_navigate_to_editing)),
                    testTag = "EditOrder"
                )
            }
            OrderStateCode.DELIVERED, OrderStateCode.FINISHED_PICKUP, OrderStateCode.REPEAT -> {
                ButtonText(
                    Objects.requireNonNull(context.getString(R.string.lp_cart_rate_order)),
                    testTag = "RateOrder",
                )
            }
            else -> {
                ButtonText(
                    Objects.requireNonNull(context.getString(R.string.lp_cart_status_will_be_soon_button)),
                    testTag = "WillBeSoon"
                )
            }
        }
    }

    /**
     * Pairs the label with its test tag so invoke can destructure both at once.
     */
    data class ButtonText(
        val text: String,
        val testTag: String,
    )

}
