/*
 * Declares a factory that returns the generated Dagger subcomponent implementation for the
 * edit-again screen.
 */
package com.torletor.platform.cart.can.not.edit.again

import com.torletor.platform.cart.di.DaggerCartComponent.CanNotEditAgainSubComponentImpl

interface CanNotEditAgainComponent {
    interface Factory {
        fun create(): CanNotEditAgainSubComponentImpl
    }
}
