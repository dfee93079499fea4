package com.torletor.platform.orderhistory.content

import com.torletor.platform.orderhistory.items.OrderCardCallbacks
import com.torletor.platform.orderhistory.mvi.AnalyticsEffect
import com.torletor.platform.orderhistory.mvi.NavigationEffect
import com.torletor.platform.orderhistory.mvi.OrderListEffect
import com.torletor.platform.orderhistory.mvi.OrdersHistoryEffect
import com.torletor.platform.orderhistory.mvi.OverlayEffect
import java.util.Date

/**
 * Turns card callbacks into effects sent through the single effect sink.
 */
internal class ItemCallbacks(private val effect: (OrdersHistoryEffect) -> Unit) : OrderCardCallbacks {

    override fun optionsClicked(orderNumber: String) {
        // Analytics goes out before the sheet opens, and the sheet starts visible and not loading.
        performItemAction(
            orderNumber = orderNumber,
            action = listOf(
                AnalyticsEffect.OrderHistoryControlPressed(orderNumber),
                OverlayEffect.OptionsBottomSheet.OrdersOptionsOpening(orderNumber),
                OverlayEffect.OptionsBottomSheet.State(isVisible = true, isLoading = false),
            )
        )
    }

    override fun orderClicked(position: Int?, orderNumber: String, lifecycleStatus: String?, fullOrderNumber: String?) {
        performItemAction(
            orderNumber = orderNumber,
            action = listOf(
                AnalyticsEffect.OrderDetailPressed(orderNumber),
                NavigationEffect.OrderDetails(
                    position,
                    orderNumber,
                    lifecycleStatus,
                    fullOrderNumber
                ),
            )
        )
    }

    /**
     * Only reports analytics; unlike the click callbacks, it leaves the current order unchanged.
     */
    override fun showedOrderForRating(orderNumber: String, status: String?, date: Date?) {
        effect(AnalyticsEffect.ShowedOrderForRate(orderNumber, status, date))
    }

    /**
     * Marks the order as the current one, then dispatches the given effects in order.
     */
    fun performItemAction(orderNumber: String, action: List<OrdersHistoryEffect>) {
        // Sent before the list so every effect in action follows it; an empty list still changes
        // the current order.
        effect(OrderListEffect.ForceChangeCurrentOrderId(orderNumber = orderNumber))
        action.forEach(effect)
    }
}
