/*
 * Declares a factory that builds the order checklist subcomponent from the given
 * OrderChecklistArguments.
 */
package com.torletor.platform.cart.orderchecklist

import com.torletor.platform.cart.di.DaggerCartComponent.OrderChecklistSubComponentImpl

interface OrderChecklistComponent {

    interface Factory {

        fun create(
            arguments: OrderChecklistArguments,
        ): OrderChecklistSubComponentImpl
    }
}
