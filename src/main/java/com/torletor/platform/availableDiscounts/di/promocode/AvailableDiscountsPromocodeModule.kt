/*
 * Declares the Dagger subcomponent for available-discounts promocodes, built from a single module,
 * AvailableDiscountsInteractorModule, which declares no bindings.
 */
package com.torletor.platform.availableDiscounts.di.promocode

import com.torletor.platform.availableDiscounts.AvailableDiscountsComponent
import dagger.Module
import dagger.Subcomponent

internal class AvailableDiscountsPromocodeModule {
    @Subcomponent(
        modules = [
            AvailableDiscountsInteractorModule::class,
        ]
    )
    interface AvailableDiscountsSubComponent : AvailableDiscountsComponent {
        /**
         * Reuses AvailableDiscountsComponent.Factory as the Dagger factory type, so Dagger
         * generates its implementation.
         */
        @Subcomponent.Factory
        interface Factory : AvailableDiscountsComponent.Factory
    }

    @Module
    class AvailableDiscountsInteractorModule
}
