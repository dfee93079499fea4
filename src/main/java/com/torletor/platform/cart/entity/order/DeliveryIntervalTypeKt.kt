/*
 * Only PICKUP and PICKUP_EXPRESS count as pickup; every other type is false.
 */
package com.torletor.platform.cart.entity.order

val DeliveryIntervalType.isPickup: Boolean
    get() = when (this) {
        DeliveryIntervalType.PICKUP, DeliveryIntervalType.PICKUP_EXPRESS -> true
        else -> false
    }
