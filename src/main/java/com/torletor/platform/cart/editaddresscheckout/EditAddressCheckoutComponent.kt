/*
 * Factory contract that builds the edit-address-checkout subcomponent from the screen's arguments.
 */
package com.torletor.platform.cart.editaddresscheckout

import com.torletor.platform.cart.di.DaggerCartComponent

interface EditAddressCheckoutComponent {
    interface Factory {
        fun create(arguments: EditAddressCheckoutArguments): DaggerCartComponent.EditAddressCheckoutSubComponentImpl
    }
}
