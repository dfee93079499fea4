/*
 * Groups a nested sub-component interface, whose own Factory also extends
 * MyAddressesComponent.Factory, with an empty interactor module class.
 */
package com.torletor.platform.receivemethod.di.myaddresses

import com.torletor.platform.receivemethod.myadresses.MyAddressesComponent

class MyAddressesModule {

    interface MyAddressesSubComponent : MyAddressesComponent.Factory {

        interface Factory : MyAddressesComponent.Factory
    }

    class MyAddressesInteractorModule
}
