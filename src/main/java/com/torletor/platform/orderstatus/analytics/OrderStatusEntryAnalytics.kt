/*
 * Declares the order-status analytics events: an about-order press, and an order-status press or
 * show.
 */
package com.torletor.platform.orderstatus.analytics

interface OrderStatusEntryAnalytics {

    /**
     * orderId may be null.
     */
    fun aboutOrderPressed(orderId: String?, orderState: String, orderStatus: String)

    fun orderStatusPressed(source: OrdersStatusAnalyticsSource)

    fun orderStatusShown(source: OrdersStatusAnalyticsSource)
}
