/*
 * Maps a delivery interval type to the checkout interval kind, choosing the branch by the pickup
 * flag first.
 */
package com.torletor.platform.cart.android.interval

import com.torletor.platform.cart.entity.order.DeliveryIntervalType

/**
 * Маппинг [DeliveryIntervalType] в [UlybkaCheckoutIntervalKind] для чекаута.
 */
fun DeliveryIntervalType.toUlybkaCheckoutIntervalKind(
    isPickup: Boolean,
): UlybkaCheckoutIntervalKind? {
    // A type from the other mode, such as EXPRESS with isPickup true, yields null.
    return when {
        isPickup -> when (this) {
            DeliveryIntervalType.PICKUP -> UlybkaCheckoutIntervalKind.PICKUP_SCHEDULED
            DeliveryIntervalType.PICKUP_EXPRESS -> UlybkaCheckoutIntervalKind.PICKUP_EXPRESS
            else -> null
        }
        else -> when (this) {
            DeliveryIntervalType.EXPRESS -> UlybkaCheckoutIntervalKind.DELIVERY_EXPRESS
            // Both planned types map to the one scheduled kind.
            DeliveryIntervalType.PLANNED,
            DeliveryIntervalType.PLANNED_PRO -> UlybkaCheckoutIntervalKind.DELIVERY_SCHEDULED
            else -> null
        }
    }
}
