/*
 * Turns clicks and impressions on order-history list items into effects sent through one effect
 * callback. The two click handlers build an effect list and pass it to performItemAction, which
 * sets the clicked order as current before sending the list in order. The rating impression sends
 * a single analytics effect directly.
 */
package com.torletor.platform.orderhistory.content

import com.torletor.platform.orderhistory.mvi.AnalyticsEffect
import com.torletor.platform.orderhistory.mvi.NavigationEffect
import com.torletor.platform.orderhistory.mvi.OrderListEffect
import com.torletor.platform.orderhistory.mvi.OrdersHistoryEffect
import com.torletor.platform.orderhistory.mvi.OverlayEffect
import java.util.Date

internal class ItemCallbacks(private val effect: (OrdersHistoryEffect) -> Unit) : OrdersHistoryItemCallbacks {

    override fun optionsClicked(orderNumber: String) {
        // Sends, in order: current-order change, analytics, options opening for this order, then
        // showing the bottom sheet with isVerifiedByUi false.
        performItemAction(
            orderNumber = orderNumber,
            action = listOf(
                AnalyticsEffect.OrderHistoryControlPressed(orderNumber),
                OverlayEffect.OptionsBottomSheet.OrdersOptionsOpening(orderNumber),
                OverlayEffect.OptionsBottomSheet.State(isShow = true, isVerifiedByUi = false),
            )
        )
    }

    override fun orderClicked(position: Int?, orderNumber: String, purchaseIdForRate: String?, deliveryType: String?) {
        performItemAction(
            orderNumber = orderNumber,
            action = listOf(
                AnalyticsEffect.OrderDetailPressed(orderNumber),
                NavigationEffect.OrderDetails(
                    orderNumber,
                    position,
                    purchaseIdForRate,
                    deliveryType
                ),
            )
        )
    }

    /**
     * Bypasses performItemAction, so a rating impression never changes the current order.
     */
    override fun showedOrderForRating(orderNumber: String, deliveryType: String?, date: Date) {
        effect(AnalyticsEffect.ShowedOrderForRate(orderNumber, date, deliveryType))
    }

    /**
     * Marks the order as the current one, then dispatches the given effects in order.
     */
    override fun performItemAction(orderNumber: String, action: List<OrdersHistoryEffect>) {
        effect(OrderListEffect.ForceChangeCurrentOrderId(orderId = orderNumber))
        // With an empty list, the current order still changes but nothing else is sent.
        action.forEach(effect)
    }
}
