/*
 * Declares a Dagger subcomponent for the delivery price info bottom sheet, whose factory extends
 * the feature's own factory interface; its nested module declares no bindings, so the subcomponent
 * adds nothing to the graph itself.
 */
package com.torletor.platform.cart.di.deliverypriceinfo

import com.torletor.platform.cart.deliverypriceinfo.DeliveryPriceInfoBottomSheetComponent
import dagger.Module
import dagger.Subcomponent

@Module(subcomponents = [DeliveryPriceInfoBottomSheetModule.DeliveryPriceInfoBottomSheetSubComponent::class])
internal class DeliveryPriceInfoBottomSheetModule {

    @Subcomponent(modules = [DeliveryPriceInfoBottomSheetInteractorModule::class])
    interface DeliveryPriceInfoBottomSheetSubComponent : DeliveryPriceInfoBottomSheetComponent {
        @Subcomponent.Factory
        interface Factory : DeliveryPriceInfoBottomSheetComponent.Factory
    }

    @Module
    class DeliveryPriceInfoBottomSheetInteractorModule
}
