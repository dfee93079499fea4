package com.torletor.platform.cart.can.not.change

import com.torletor.platform.cart.di.DaggerCartComponent.CanNotChangeSubComponentImpl

interface CanNotChangeComponent {
    interface Factory {
        /**
         * Returns the generated Dagger subcomponent implementation bound to the given arguments.
         */
        fun create(arguments: CanNotChangeArguments): CanNotChangeSubComponentImpl
    }
}
