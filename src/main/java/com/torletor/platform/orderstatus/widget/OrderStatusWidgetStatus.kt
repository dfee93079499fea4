/*
 * Defines the statuses an order widget can take, grouped under Delivery and Pickup. Each status is
 * a data object, so it is a single instance with a readable toString, and when branches over the
 * sealed interface can be checked for exhaustiveness at compile time.
 */
package com.torletor.platform.orderstatus.widget

public sealed interface OrderStatusWidgetStatus {

    /**
     * Delivery is only a namespace and not a status itself, so Delivery.Building and
     * Pickup.Building are separate, unequal statuses.
     */
    public object Delivery {
        public data object Building : OrderStatusWidgetStatus
        public data object Accepted : OrderStatusWidgetStatus
        public data object Assembled : OrderStatusWidgetStatus
        public data object Editing : OrderStatusWidgetStatus
        public data object PaymentFailed : OrderStatusWidgetStatus
        public data object CourierOnTheWay : OrderStatusWidgetStatus
        public data object Delivered : OrderStatusWidgetStatus
        public data object Delayed : OrderStatusWidgetStatus
        public data object Cancelled : OrderStatusWidgetStatus
        public data object EditOrder : OrderStatusWidgetStatus
    }

    public object Pickup {
        public data object Building : OrderStatusWidgetStatus
        public data object Accepted : OrderStatusWidgetStatus
        public data object ReadyForPickup : OrderStatusWidgetStatus
        public data object Editing : OrderStatusWidgetStatus
        public data object PaymentFailed : OrderStatusWidgetStatus
        public data object Rating : OrderStatusWidgetStatus
        public data object Cancelled : OrderStatusWidgetStatus
        public data object EditOrder : OrderStatusWidgetStatus
    }
}
