/*
 * Declares a factory that builds the delivery-interval subcomponent from its arguments. It returns
 * the concrete DaggerCartComponent nested implementation instead of an interface.
 */
package com.torletor.platform.cart.deliveryinterval

import com.torletor.platform.cart.di.DaggerCartComponent.DeliveryIntervalSubComponentImpl

interface DeliveryIntervalComponent {
    interface Factory {
        fun create(
            arguments: DeliveryIntervalArguments,
        ): DeliveryIntervalSubComponentImpl
    }
}
