/*
 * Maps each order details source to the fixed string sent with analytics events.
 */
package com.torletor.platform.cart.analytics

fun OrderDetailsSource.toAnalyticsNaming(): String =
    when (this) {
        OrderDetailsSource.EDIT_ORDER -> "edit_order"
        OrderDetailsSource.ORDER_DETAILS -> "order_detail"
        OrderDetailsSource.ORDER_STATUS -> "order_status"
        // History is labelled in the plural form.
        OrderDetailsSource.HISTORY -> "orders_history"
    }
