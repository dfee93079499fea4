/*
 * Lists the places where order status is pressed or shown, and maps each one to the snake_case
 * string sent as the analytics source.
 */
package com.torletor.platform.orderstatus.analytics

enum class OrdersStatusAnalyticsSource { MAIN_PAGE, MAIN_PAGE_ORDER_LIST, START_PAGE, ORDER_WIDGET }

/**
 * The when has no else branch, so a new enum constant will not compile until it gets a string
 * here.
 */
internal fun OrdersStatusAnalyticsSource.toAnalyticsNaming(): String = when (this) {
    OrdersStatusAnalyticsSource.MAIN_PAGE -> "main_page"
    OrdersStatusAnalyticsSource.MAIN_PAGE_ORDER_LIST -> "main_page_order_list"
    OrdersStatusAnalyticsSource.START_PAGE -> "start_page"
    OrdersStatusAnalyticsSource.ORDER_WIDGET -> "order_widget"
}
