package com.torletor.platform.cart.android.interval

import com.torletor.platform.cart.entity.order.DeliveryIntervalType

/**
 * Маппинг [DeliveryIntervalType] в [UlybkaCheckoutIntervalKind] для чекаута.
 */
fun DeliveryIntervalType.toUlybkaCheckoutIntervalKind(
    isPickup: Boolean,
): UlybkaCheckoutIntervalKind? {
    // Types valid only for the other mode, such as Ulybka when isPickup is true, yield null.
    return when {
        isPickup -> when (this) {
            DeliveryIntervalType.Shop -> UlybkaCheckoutIntervalKind.PICKUP_SCHEDULED
            DeliveryIntervalType.Express -> UlybkaCheckoutIntervalKind.PICKUP_EXPRESS
            else -> null
        }
        else -> when (this) {
            DeliveryIntervalType.Ulybka -> UlybkaCheckoutIntervalKind.DELIVERY_EXPRESS
            // UlybkaTwoHours and Utk both map to scheduled delivery.
            DeliveryIntervalType.UlybkaTwoHours,
            DeliveryIntervalType.Utk -> UlybkaCheckoutIntervalKind.DELIVERY_SCHEDULED
            else -> null
        }
    }
}
