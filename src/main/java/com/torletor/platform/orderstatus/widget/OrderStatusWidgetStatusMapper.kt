/*
 * Turns a recent order status into the status shown by the order widget. The checks run in a fixed
 * order: editing first, then a call-to-action button, then the state code's ordinal, and the first
 * match returns. Delivery or pickup is picked once from the raw delivery type and used by every
 * branch that has both variants. Every branch yields a status, so null is never returned.
 */
package com.torletor.platform.orderstatus.widget

import com.torletor.platform.cart.entity.order.RecentOrderStatus
import com.torletor.platform.cart.entity.order.isOrderEditing
import com.torletor.platform.entity.cart.OrderStateCode

/**
 * Маппинг [RecentOrderStatus] в [OrderStatusWidgetStatus].
 */
fun RecentOrderStatus.toWidgetStatus(): OrderStatusWidgetStatus? {
    val state = this.state

    // Only the exact string "pickup" selects pickup; any other value becomes delivery.
    val deliveryType = if (this.deliveryType == "pickup") {
        DeliveryType.pickup
    } else {
        DeliveryType.delivery
    }

    val code = state?.code ?: OrderStateCode.UNKNOWN

    // Editing wins over both the button and the state code.
    if (isOrderEditing(this)) {
        return when (deliveryType) {
            DeliveryType.delivery -> OrderStatusWidgetStatus.Delivery.Editing
            DeliveryType.pickup -> OrderStatusWidgetStatus.Pickup.Editing
        }
    }

    // True only with a non-blank button name and a code outside this set; a missing state gives a
    // null name, so the result is false.
    val isCallToAction = !state?.buttonName.isNullOrBlank() &&
        code !in setOf(
            OrderStateCode.DELIVERED,
            OrderStateCode.FINISHED_PICKUP,
            OrderStateCode.CANCELLED,
            OrderStateCode.PAYMENT_FAILURE,
            OrderStateCode.DELAY,
        )
    if (isCallToAction) {
        return when (deliveryType) {
            DeliveryType.delivery -> OrderStatusWidgetStatus.Delivery.EditOrder
            DeliveryType.pickup -> OrderStatusWidgetStatus.Pickup.EditOrder
        }
    }

    // Ветки заданы порядковыми номерами OrderStateCode.
    return when (code.ordinal) {
        0, 1 -> OrderStatusWidgetStatus.Delivery.Accepted
        2 -> OrderStatusWidgetStatus.Delivery.Building
        3 -> OrderStatusWidgetStatus.Pickup.Building
        4 -> OrderStatusWidgetStatus.Delivery.CourierOnTheWay
        5 -> OrderStatusWidgetStatus.Delivery.Delayed
        6 -> OrderStatusWidgetStatus.Delivery.Delivered
        7, 9 -> when (deliveryType) {
            DeliveryType.delivery -> OrderStatusWidgetStatus.Delivery.Cancelled
            DeliveryType.pickup -> OrderStatusWidgetStatus.Pickup.Cancelled
        }
        8 -> when (deliveryType) {
            DeliveryType.delivery -> OrderStatusWidgetStatus.Delivery.PaymentFailed
            DeliveryType.pickup -> OrderStatusWidgetStatus.Pickup.PaymentFailed
        }
        12 -> OrderStatusWidgetStatus.Pickup.Accepted
        13 -> OrderStatusWidgetStatus.Pickup.Rating
        14, 16 -> OrderStatusWidgetStatus.Pickup.ReadyForPickup
        17 -> OrderStatusWidgetStatus.Delivery.Assembled
        else -> when (deliveryType) {
            DeliveryType.delivery -> OrderStatusWidgetStatus.Delivery.Accepted
            DeliveryType.pickup -> OrderStatusWidgetStatus.Pickup.Accepted
        }
    }
}

private enum class DeliveryType { delivery, pickup }
