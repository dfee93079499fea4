/*
 * Groups a nested sub-component interface, whose own Factory also extends
 * SelectOnMapComponent.Factory, with an empty interactor module class.
 */
package com.torletor.platform.receivemethod.di.map

import com.torletor.platform.receivemethod.map.SelectOnMapComponent

class SelectOnMapModule {

    interface SelectOnMapSubComponent : SelectOnMapComponent.Factory {

        interface Factory : SelectOnMapComponent.Factory
    }

    class SelectOnMapInteractorModule

}
