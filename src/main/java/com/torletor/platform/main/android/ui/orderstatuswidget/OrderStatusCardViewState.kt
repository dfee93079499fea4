/*
 * Immutable data for an order status card: order id, widget status, title, subtitle, and an action
 * button that may be null.
 */
package com.torletor.platform.main.android.ui.orderstatuswidget

import com.torletor.platform.orderstatus.widget.OrderStatusWidgetStatus

data class OrderStatusCardViewState(
    val orderId: String,
    val widgetStatus: OrderStatusWidgetStatus,
    val title: String,
    val subtitle: String,
    val actionButton: OrderStatusCardActionButton?,
)
