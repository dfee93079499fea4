/*
 * Declares the factory contract that builds the cart's generated sub-component from
 * CanNotChangeArguments.
 */
package com.torletor.platform.cart.can.not.change

import com.torletor.platform.cart.di.DaggerCartComponent.CanNotChangeSubComponentImpl

interface CanNotChangeComponent {
    interface Factory {
        fun create(arguments: CanNotChangeArguments): CanNotChangeSubComponentImpl
    }
}
