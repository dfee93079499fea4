package com.torletor.platform.user

/**
 * A data source to store an order status widget visual dismiss state
 *
 */
interface OrderStatusWidgetDismissDataSource {

    /**
     * Keyed by host and order id, so a dismissal on one host does not dismiss the order on
     * another.
     */
    fun setDismissed(host: OrderStatusWidgetHost, orderId: String)

    fun isDismissed(host: OrderStatusWidgetHost, orderId: String): Boolean

    fun getDismissedOrderIds(host: OrderStatusWidgetHost): Set<String>
}
