package ru.talrolor.ui.orderhistory.integration

import com.torletor.platform.orderhistory.analytics.OrderHistoryAnalyticsTypes.OrdersSource

/**
 * Maps the orders source enum to its analytics string value.
 */

internal fun mapOrderHistoryOrdersSource(source: OrdersSource): String? = when (source) {
    // Exhaustive when: adding an OrdersSource value breaks compilation until it is mapped here.
    OrdersSource.ORDER_HISTORY -> "order_history"
    OrdersSource.ORDERS_LIST -> "orders_list"
}
