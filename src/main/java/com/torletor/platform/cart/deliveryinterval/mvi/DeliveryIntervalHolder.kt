/*
 * Pairs a delivery interval with the calendar day it belongs to.
 */
package com.torletor.platform.cart.deliveryinterval.mvi

import com.torletor.platform.cart.entity.DeliveryInterval
import java.util.Date

data class DeliveryIntervalHolder(
    val day: Date,
    val deliveryInterval: DeliveryInterval,
)
