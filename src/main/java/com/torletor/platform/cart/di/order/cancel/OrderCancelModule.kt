/*
 * Registers the order cancel Dagger subcomponent. Its nested CartInteractorModule is empty, so the
 * subcomponent contributes no bindings of its own beyond what its parent supplies.
 */
package com.torletor.platform.cart.di.order.cancel

import com.torletor.platform.cart.order.cancel.OrderCancelComponent
import dagger.Module
import dagger.Subcomponent

@Module(subcomponents = [OrderCancelModule.OrderCancelSubComponent::class])
internal class OrderCancelModule {

    @Subcomponent(modules = [CartInteractorModule::class])
    interface OrderCancelSubComponent : OrderCancelComponent {
        @Subcomponent.Factory
        interface Factory : OrderCancelComponent.Factory
    }

    @Module
    class CartInteractorModule
}
