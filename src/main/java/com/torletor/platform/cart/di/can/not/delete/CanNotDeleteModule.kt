/*
 * Dagger wiring for CanNotDeleteComponent: an empty interactor module and a subcomponent, with no
 * modules of its own, whose factory contract comes from CanNotDeleteComponent.Factory.
 */
package com.torletor.platform.cart.di.can.not.delete

import com.torletor.platform.cart.can.not.delete.CanNotDeleteComponent
import dagger.Module
import dagger.Subcomponent

@Module
internal class CanNotDeleteModule {

    @Module
    class CartInteractorModule

    @Subcomponent
    internal interface CanNotDeleteSubComponent : CanNotDeleteComponent {

        @Subcomponent.Factory
        interface Factory : CanNotDeleteComponent.Factory
    }
}
