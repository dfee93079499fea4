/*
 * Declares the factory that creates the order-cancel subcomponent from the screen's arguments.
 */
package com.torletor.platform.cart.order.cancel

import com.torletor.platform.cart.di.DaggerCartComponent

interface OrderCancelComponent {

    interface Factory {
        fun create(arguments: OrderCancelArguments): DaggerCartComponent.OrderCancelSubComponentImpl
    }
}
