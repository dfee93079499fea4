/*
 * Dagger wiring for DeliveryIntervalComponent: an empty interactor module and a subcomponent that
 * declares no modules, whose factory contract is inherited from DeliveryIntervalComponent.Factory.
 */
package com.torletor.platform.cart.di.deliveryinterval

import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalComponent
import dagger.Module
import dagger.Subcomponent

@Module
internal class DeliveryIntervalModule {

    @Module
    class DeliveryIntervalInteractorModule

    @Subcomponent
    internal interface DeliveryIntervalSubComponent : DeliveryIntervalComponent {

        @Subcomponent.Factory
        interface Factory : DeliveryIntervalComponent.Factory
    }
}
