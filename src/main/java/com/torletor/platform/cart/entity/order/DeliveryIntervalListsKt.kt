/*
 * Pickup yields the pickup-express intervals and then the pickup intervals; otherwise the delivery
 * intervals and then the planned ones. The planned-pro list is never included.
 */
package com.torletor.platform.cart.entity.order

import com.torletor.platform.cart.entity.DeliveryInterval

fun DeliveryIntervalLists.flattenForCheckout(isPickup: Boolean): List<DeliveryInterval> {
    return if (isPickup) {
        deliveryPickupExpressIntervalList + deliveryPickupIntervalList
    } else {
        deliveryIntervalList + deliveryPlannedIntervalList
    }
}
