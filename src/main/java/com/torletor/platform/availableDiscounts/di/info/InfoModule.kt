/*
 * Declares the Dagger subcomponent for available-discounts info, built from a single module,
 * InfoInteractorModule, which declares no bindings.
 */
package com.torletor.platform.availableDiscounts.di.info

import com.torletor.platform.availableDiscounts.AvailableDiscountsInfoComponent
import dagger.Module
import dagger.Subcomponent

internal class InfoModule {
    @Subcomponent(
        modules = [
            InfoInteractorModule::class,
        ]
    )
    interface InfoSubComponent : AvailableDiscountsInfoComponent {
        /**
         * Reuses AvailableDiscountsInfoComponent.Factory as the Dagger factory type, so Dagger
         * generates its implementation.
         */
        @Subcomponent.Factory
        interface Factory : AvailableDiscountsInfoComponent.Factory
    }

    @Module
    class InfoInteractorModule
}
