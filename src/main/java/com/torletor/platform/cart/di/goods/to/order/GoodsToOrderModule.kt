/*
 * Registers the goods-to-order Dagger subcomponent. Its nested CartInteractorModule is empty and
 * is a separate class from the module with the same name inside OrderCancelModule.
 */
package com.torletor.platform.cart.di.goods.to.order

import com.torletor.platform.cart.goods.to.order.GoodsToOrderComponent
import dagger.Module
import dagger.Subcomponent

@Module(subcomponents = [GoodsToOrderModule.GoodsToOrderSubComponent::class])
@Suppress("MaxLineLength")
internal class GoodsToOrderModule {

    @Subcomponent(modules = [CartInteractorModule::class])
    interface GoodsToOrderSubComponent : GoodsToOrderComponent {
        @Subcomponent.Factory
        interface Factory : GoodsToOrderComponent.Factory
    }

    @Module
    class CartInteractorModule
}
