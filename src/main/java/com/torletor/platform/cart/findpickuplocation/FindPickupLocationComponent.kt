/*
 * Declares the factory that builds the pickup location subcomponent from the screen arguments.
 */
package com.torletor.platform.cart.findpickuplocation

import com.torletor.platform.cart.di.DaggerCartComponent

interface FindPickupLocationComponent {

    interface Factory {
        fun create(arguments: FindPickupLocationArguments): DaggerCartComponent.FindPickupLocationSubComponentImpl
    }
}
