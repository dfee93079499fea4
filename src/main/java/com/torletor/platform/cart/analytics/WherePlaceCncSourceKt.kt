/*
 * Maps each pickup source screen to its analytics label.
 */
package com.torletor.platform.cart.analytics

fun WherePlaceCncSource.toAnalyticsNaming(): String =
    when (this) {
        WherePlaceCncSource.POPUP_ABOUT_ORDER -> "popup_about_order"
        WherePlaceCncSource.ORDER_DETAILS -> "order_details"
        // Orders history gets an extra "_control" suffix.
        WherePlaceCncSource.ORDERS_HISTORY -> "orders_history_control"
        WherePlaceCncSource.ABOUT_PICKUP -> "about_pickup"
    }
