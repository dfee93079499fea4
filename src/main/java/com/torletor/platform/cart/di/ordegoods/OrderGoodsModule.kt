/*
 * Registers the Dagger subcomponent for ordering goods, with a factory that extends
 * OrderGoodsComponent.Factory and an interactor module that declares no bindings of its own.
 */
package com.torletor.platform.cart.di.ordegoods

import com.torletor.platform.cart.ordergoods.OrderGoodsComponent
import dagger.Module
import dagger.Subcomponent

@Module(subcomponents = [OrderGoodsModule.OrderGoodsSubComponent::class])
internal class OrderGoodsModule {

    @Subcomponent(modules = [OrderGoodsInteractorModule::class])
    interface OrderGoodsSubComponent : OrderGoodsComponent {
        @Subcomponent.Factory
        interface Factory : OrderGoodsComponent.Factory
    }

    @Module
    class OrderGoodsInteractorModule
}
