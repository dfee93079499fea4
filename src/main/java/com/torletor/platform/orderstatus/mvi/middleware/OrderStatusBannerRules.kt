/*
 * Groups order state codes into delivery and pickup sets, so callers can classify an order with a
 * membership check.
 */
package com.torletor.platform.orderstatus.mvi.middleware

import com.torletor.platform.entity.cart.OrderStateCode

val DELIVERY_STATES = setOf(
    OrderStateCode.ACCEPTED_EXPRESS,
    OrderStateCode.ACCEPTED_PLANNED,
    OrderStateCode.BUILD,
    OrderStateCode.DELIVERING,
    OrderStateCode.DELAY
)

val PICKUP_STATES = setOf(
    OrderStateCode.ACCEPTED_PICKUP,
    OrderStateCode.BUILD_PICKUP
)
