@file:JvmName("OrderStatusWidgetStatusKt")

package com.torletor.platform.orderstatus.widget

/**
 * Returns when the widget should be dismissed for the given status, or null if no dismiss policy applies.
 *
 * - [OrderStatusWidgetDismissPolicy.OnFullVisibility] — delivered delivery orders and pickup orders awaiting rating.
 * - [OrderStatusWidgetDismissPolicy.OnScreenLeave] — cancelled orders.
 */
public val OrderStatusWidgetStatus?.dismissPolicy: OrderStatusWidgetDismissPolicy? get() {
    // Any status not listed, such as Editing or PaymentFailed, gets null. Because of else, a newly
    // added status also falls to null without a compiler error.
    return when (this) {
        OrderStatusWidgetStatus.Delivery.Delivered,
        OrderStatusWidgetStatus.Pickup.Rating,
        -> OrderStatusWidgetDismissPolicy.OnFullVisibility

        OrderStatusWidgetStatus.Delivery.Cancelled,
        OrderStatusWidgetStatus.Pickup.Cancelled,
        -> OrderStatusWidgetDismissPolicy.OnScreenLeave

        else -> null
    }
}
