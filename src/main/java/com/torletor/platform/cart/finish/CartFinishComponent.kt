/*
 * Declares the factory that builds the cart finish subcomponent from cart finish arguments.
 */
package com.torletor.platform.cart.finish

import com.torletor.platform.cart.di.DaggerCartComponent

interface CartFinishComponent {

    interface Factory {
        fun create(arguments: CartFinishArguments): DaggerCartComponent.CartFinishSubComponentImpl
    }
}
