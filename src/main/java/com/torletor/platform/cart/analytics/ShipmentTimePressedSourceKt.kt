/*
 * Maps where the delivery time was pressed to the delivery interval arguments source of the same
 * name. The result is an enum value, not a string.
 */
package com.torletor.platform.cart.analytics

import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalArguments

fun ShipmentTimePressedSource.toAnalyticsFromSourceNaming(): DeliveryIntervalArguments.Source =
    when (this) {
        ShipmentTimePressedSource.CHECKOUT -> DeliveryIntervalArguments.Source.CHECKOUT
        ShipmentTimePressedSource.CHECKOUT_STEP_2 -> DeliveryIntervalArguments.Source.CHECKOUT_STEP_2
        ShipmentTimePressedSource.POPUP_DELIVERY_CHANGED -> DeliveryIntervalArguments.Source.POPUP_DELIVERY_CHANGED
    }
