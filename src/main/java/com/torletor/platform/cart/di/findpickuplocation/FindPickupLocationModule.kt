/*
 * Registers the Dagger subcomponent for finding a pickup location. Its factory inherits
 * FindPickupLocationComponent.Factory, and its nested module declares no bindings, so it adds
 * nothing to the graph itself.
 */
package com.torletor.platform.cart.di.findpickuplocation

import com.torletor.platform.cart.findpickuplocation.FindPickupLocationComponent
import dagger.Module
import dagger.Subcomponent

@Module(subcomponents = [FindPickupLocationModule.FindPickupLocationSubComponent::class])
internal class FindPickupLocationModule {

    @Subcomponent(
        modules = [
            FindPickupLocationInteractorModule::class
        ]
    )
    interface FindPickupLocationSubComponent : FindPickupLocationComponent {
        @Subcomponent.Factory
        interface Factory : FindPickupLocationComponent.Factory
    }

    @Module
    class FindPickupLocationInteractorModule
}
