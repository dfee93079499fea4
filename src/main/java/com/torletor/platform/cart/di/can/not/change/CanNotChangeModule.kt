/*
 * Dagger wiring for CanNotChangeComponent: an empty interactor module and a subcomponent, with no
 * modules of its own, whose factory contract comes from CanNotChangeComponent.Factory.
 */
package com.torletor.platform.cart.di.can.not.change

import com.torletor.platform.cart.can.not.change.CanNotChangeComponent
import dagger.Module
import dagger.Subcomponent

@Module
internal class CanNotChangeModule {

    @Module
    class CartInteractorModule

    @Subcomponent
    internal interface CanNotChangeSubComponent : CanNotChangeComponent {

        @Subcomponent.Factory
        interface Factory : CanNotChangeComponent.Factory
    }
}
