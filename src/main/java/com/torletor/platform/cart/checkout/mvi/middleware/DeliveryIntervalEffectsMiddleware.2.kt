package com.torletor.platform.cart.checkout.mvi.middleware

import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalArguments

/**
 * Sources that open the delivery interval picker from checkout screens.
 */
private val CHECKOUT_SOURCES = listOf(
    DeliveryIntervalArguments.Source.CHECKOUT,
    DeliveryIntervalArguments.Source.CHECKOUT_STEP_2,
    DeliveryIntervalArguments.Source.POPUP_DELIVERY_CHANGED
)
