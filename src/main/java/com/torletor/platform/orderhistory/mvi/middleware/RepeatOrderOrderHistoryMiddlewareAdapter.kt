/*
 * Adapts the shared repeat-order middleware to the order history screen. The constructor lambdas
 * pick the effects to react to, read the order id from state, log the press through analytics and
 * turn errors into effects. The two overrides supply the cart source positions and the effects
 * emitted on success.
 */
package com.torletor.platform.orderhistory.mvi.middleware

import com.torletor.platform.cart.android.CartErrorTextFormatter
import com.torletor.platform.cart.entity.analytics.SourcePositionItem
import com.torletor.platform.orderhistory.OrderHistoryAnalytics
import com.torletor.platform.orderhistory.OrdersHistoryGlobalSnackbar
import com.torletor.platform.cart.common.mvi.middleware.RepeatOrderMiddleware
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.orderhistory.mvi.FeedbackEffect
import com.torletor.platform.orderhistory.mvi.NavigationEffect
import com.torletor.platform.orderhistory.mvi.OrdersHistoryEffect
import com.torletor.platform.orderhistory.mvi.OrdersHistoryState
import com.torletor.platform.orderhistory.mvi.RepeatOrderEffect
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOf

/**
 * Only RepeatOrderEffect.Start events drive this adapter. orderId throws IllegalStateException
 * when repeatOrderId is null, so the state must hold the id before Start is handled. A failure
 * emits ErrorNew, then a snackbar with the formatter's text.
 */
internal class RepeatOrderOrderHistoryMiddlewareAdapter(
    private val analytics: OrderHistoryAnalytics,
    formatter: CartErrorTextFormatter,
) : RepeatOrderMiddleware.Adapter<
    OrdersHistoryEffect,
    OrdersHistoryState,
    RepeatOrderEffect.Start,
    >(
    effectFilter = { flow -> flow.filterIsInstance<RepeatOrderEffect.Start>() },
    logRepeatOrderPressed = { orderId ->
        analytics.repeatOrderPressed(orderId)
    },
    orderId = { state ->
        checkNotNull(state.listState.repeatOrderState.repeatOrderId) {
            "The order ID must not be null when it is repeated"
        }
    },
    errorEffect = { error, _ ->
        flowOf(
            RepeatOrderEffect.ErrorNew(error),
            FeedbackEffect.ShowOrderHistorySnackbar(
                OrdersHistoryGlobalSnackbar.ErrorMessage(formatter.getSnackbarErrorText(error)),
            ),
        )
    },
) {
    // Looks up the order by id among the listed items, taking the first match, and numbers its
    // items by position. For example, items with ids a and b give [(0, a), (1, b)].
    override fun sourcePositionList(state: OrdersHistoryState, orderId: String): ArrayList<SourcePositionItem>? {
        val order = state.listState.ordersItemsState.items.find { it.order.id == orderId }
        // An order that is not found and an order with no items both end as null, because takeIf
        // turns the empty list into null.
        return order?.let { found ->
            found.order.orderItemList.mapIndexedTo(ArrayList()) { index, orderItem ->
                SourcePositionItem(index, orderItem.id)
            }
        }?.takeIf { it.isNotEmpty() }
    }

    // Only newWorkbench and be are passed on, into the cart navigation effect.
    override suspend fun successEffect(fc: FlowCollector<OrdersHistoryEffect>, healthInfo: HealthInfo, client: Boolean, address: Boolean, newWorkbench: Boolean, be: Boolean) {
        // OpenCart is emitted before Success, so collectors receive the navigation first.
        fc.emit(NavigationEffect.OpenCart(newWorkbench, be))
        fc.emit(RepeatOrderEffect.Success)
    }
}
