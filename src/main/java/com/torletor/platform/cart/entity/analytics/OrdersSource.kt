/*
 * Lists the places an orders screen can be opened from and maps each one to the fixed name sent to
 * analytics.
 */
package com.torletor.platform.cart.entity.analytics

/**
 * The when has no else branch, so a new constant fails to compile until it gets a name here.
 */
fun OrdersSource.toAnalyticsNaming(): String = when (this) {
    OrdersSource.EXTERNAL_CART -> "cart"
    OrdersSource.EXTERNAL_ORDERS_HISTORY -> "order_history"
    OrdersSource.ORDER_WIDGET -> "order_widget"
    OrdersSource.EXTERNAL_ORDER_STATUS_WIDGET -> "order_status"
    OrdersSource.EXTERNAL_ORDERS_LIST -> "orders_list"
    OrdersSource.ORDER_DETAILS -> "order_details"
    OrdersSource.PUSH -> "push"
}

enum class OrdersSource {
    EXTERNAL_CART,
    EXTERNAL_ORDERS_HISTORY,
    ORDER_WIDGET,
    EXTERNAL_ORDER_STATUS_WIDGET,
    EXTERNAL_ORDERS_LIST,
    ORDER_DETAILS,
    PUSH;

    companion object {
        /**
         * ORDER_STATUS is an alias for EXTERNAL_ORDER_STATUS_WIDGET rather than a new constant, so
         * it also maps to "order_status".
         */
        val ORDER_STATUS = EXTERNAL_ORDER_STATUS_WIDGET
    }
}
