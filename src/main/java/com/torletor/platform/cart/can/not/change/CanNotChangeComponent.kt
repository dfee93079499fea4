package com.torletor.platform.cart.can.not.change

interface CanNotChangeComponent {
    interface Factory {
        /**
         * Creates a component bound to the given arguments.
         */
        fun create(arguments: CanNotChangeArguments): CanNotChangeComponent
    }
}
