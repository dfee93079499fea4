/*
 * Decides whether to show the ID-verification notice for an order and, when shown, fills its title
 * and description from string resources through the injected Context. The rule depends on the
 * redesign variant. The old design checks CONTROL_STATUSES. The redesign requires a pickup order
 * that is either updating or has a code in REDESIGN_PICKUP_STATUSES.
 */
package com.torletor.platform.orderstatus.mapper

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.platform.entity.cart.OrderStateCode
import com.torletor.platform.orderstatus.OrderStatusViewState
import com.torletor.platform.orderstatus.mvi.OrderStatusState

class VerificationNotificationViewStateMapper(private val context: Context) :
    (OrderStatusState) -> OrderStatusViewState.VerificationNotificationViewState {

    override fun invoke(state: OrderStatusState): OrderStatusViewState.VerificationNotificationViewState {
        val order = state.order
        val orderStateCode = order?.state?.code

        // An order counts as updating through either its flag or the UPDATING code; only the
        // redesign branch uses this.
        val isUpdating = order?.isOrderUpdating == true ||
                orderStateCode == OrderStateCode.UPDATING

        // A null order, or a verification flag that is not true, always hides the notice.
        val isVisible = if (order?.isIdVerificationRequired == true) {
            if (state.redesignVariant.isRedesign.not()) {
                orderStateCode in CONTROL_STATUSES
            } else {
                state.typeOrder == OrderStatusState.TypeOrder.PICKUP &&
                        (isUpdating || orderStateCode in REDESIGN_PICKUP_STATUSES)
            }
        } else {
            false
        }

        // Hidden states return empty strings and skip the resource lookups.
        if (isVisible.not()) {
            return OrderStatusViewState.VerificationNotificationViewState(
                isVisible = false,
                title = "",
                description = ""
            )
        }
        val title = context.getString(R.string.lp_cart_status_order_notification_payment_title)
        // The title string is passed in as a format argument, so it must be resolved first.
        val description = context.getString(
            R.string.lp_cart_warning_passport_nonclickarea,
            title
        )

        return OrderStatusViewState.VerificationNotificationViewState(
            isVisible = true,
            title = title,
            description = description
        )
    }
}
