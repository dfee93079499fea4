package com.torletor.platform.cart.entity.analytics

/**
 * The when has no else branch, so a new enum value won't compile until it is mapped here.
 */
fun OrdersSource.toAnalyticsNaming(): String = when (this) {
    OrdersSource.EXTERNAL_CART -> "cart"
    OrdersSource.EXTERNAL_ORDERS_HISTORY -> "order_history"
    OrdersSource.EXTERNAL_ORDERS_WIDGET -> "order_widget"
    OrdersSource.EXTERNAL_ORDER_STATUS_WIDGET -> "order_status"
    OrdersSource.EXTERNAL_ORDERS_LIST -> "orders_list"
    OrdersSource.EXTERNAL_ORDER_CARD -> "order_details"
    OrdersSource.EXTERNAL_PUSH -> "push"
}

enum class OrdersSource {
    EXTERNAL_CART,
    EXTERNAL_ORDERS_HISTORY,
    EXTERNAL_ORDERS_WIDGET,
    EXTERNAL_ORDER_STATUS_WIDGET,
    EXTERNAL_ORDERS_LIST,
    EXTERNAL_ORDER_CARD,
    EXTERNAL_PUSH;

    companion object {
        val ORDER_STATUS = EXTERNAL_ORDER_STATUS_WIDGET
        val PUSH = EXTERNAL_PUSH
        val ORDER_WIDGET = EXTERNAL_ORDERS_WIDGET
        val ORDER_DETAILS = EXTERNAL_ORDER_CARD
    }
}
