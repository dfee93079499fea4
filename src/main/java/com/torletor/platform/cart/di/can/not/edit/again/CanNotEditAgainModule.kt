/*
 * Dagger wiring for CanNotEditAgainComponent: an empty interactor module and a subcomponent, with
 * no modules of its own, whose factory contract is inherited from
 * CanNotEditAgainComponent.Factory.
 */
package com.torletor.platform.cart.di.can.not.edit.again

import com.torletor.platform.cart.can.not.edit.again.CanNotEditAgainComponent
import dagger.Module
import dagger.Subcomponent

@Module
internal class CanNotEditAgainModule {

    @Module
    class CartInteractorModule

    @Subcomponent
    internal interface CanNotEditAgainSubComponent : CanNotEditAgainComponent {

        @Subcomponent.Factory
        interface Factory : CanNotEditAgainComponent.Factory
    }
}
