/*
 * Groups a nested sub-component interface, whose own Factory also extends
 * EditAddressComponent.Factory, with an empty interactor module class.
 */
package com.torletor.platform.receivemethod.di.editaddress

import com.torletor.platform.receivemethod.editaddress.EditAddressComponent

class EditAddressModule {

    interface EditAddressSubComponent : EditAddressComponent.Factory {

        interface Factory : EditAddressComponent.Factory
    }

    class EditAddressInteractorModule
}
