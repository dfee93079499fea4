/*
 * Declares a nested factory whose create builds a
 * DaggerCartComponent.StartCollectOrderSubComponentImpl from the given StartCollectOrderArguments.
 */
package com.torletor.platform.cart.start.collect.order

import com.torletor.platform.cart.di.DaggerCartComponent

interface StartCollectOrderComponent {

    interface Factory {

        fun create(arguments: StartCollectOrderArguments): DaggerCartComponent.StartCollectOrderSubComponentImpl
    }
}
