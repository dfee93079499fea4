package com.torletor.platform.cart.android.interval

import com.torletor.platform.cart.entity.order.DeliveryIntervalType

/**
 * Маппинг [DeliveryIntervalType] в [UlybkaCheckoutIntervalKind] для чекаута.
 */
fun DeliveryIntervalType.toUlybkaCheckoutIntervalKind(
    isPickup: Boolean,
): UlybkaCheckoutIntervalKind? {
    // Types valid only for the other mode, such as EXPRESS when isPickup is true, yield null.
    return when {
        isPickup -> when (this) {
            DeliveryIntervalType.PICKUP -> UlybkaCheckoutIntervalKind.PICKUP_SCHEDULED
            DeliveryIntervalType.PICKUP_EXPRESS -> UlybkaCheckoutIntervalKind.PICKUP_EXPRESS
            else -> null
        }
        else -> when (this) {
            DeliveryIntervalType.EXPRESS -> UlybkaCheckoutIntervalKind.DELIVERY_EXPRESS
            // PLANNED and PLANNED_PRO both map to scheduled delivery.
            DeliveryIntervalType.PLANNED,
            DeliveryIntervalType.PLANNED_PRO -> UlybkaCheckoutIntervalKind.DELIVERY_SCHEDULED
            else -> null
        }
    }
}
