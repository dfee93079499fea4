/*
 * Registers the Dagger subcomponent for the order checklist. Its factory extends
 * OrderChecklistComponent.Factory, so callers create it through the feature-side interface, and
 * the attached module is empty.
 */
package com.torletor.platform.cart.di.orderchecklist

import com.torletor.platform.cart.orderchecklist.OrderChecklistComponent
import dagger.Module
import dagger.Subcomponent

@Module(subcomponents = [OrderChecklistModule.OrderChecklistSubComponent::class])
internal class OrderChecklistModule {

    @Subcomponent(modules = [OrderChecklistInteractorModule::class])
    interface OrderChecklistSubComponent : OrderChecklistComponent {
        @Subcomponent.Factory
        interface Factory : OrderChecklistComponent.Factory
    }

    @Module
    class OrderChecklistInteractorModule
}
