/*
 * Wires the receipt screen's Dagger graph. It includes the view-model and navigator modules and
 * declares ReceiptComponent and ReceiptSubComponent as child components.
 */
package com.torletor.platform.receipt.di

import com.torletor.platform.cart.receipt.ReceiptComponent

import dagger.Module
import dagger.Subcomponent

@Module(
    includes = [
        ReceiptScreenModule.ReceiptViewModelModule::class,
        ReceiptNavigatorModule::class,
    ],
    subcomponents = [ReceiptComponent::class]
)
internal class ReceiptScreenModule {

    @Module(subcomponents = [ReceiptSubComponent::class])
    class ReceiptViewModelModule

    @Subcomponent
    interface ReceiptSubComponent {
        /**
         * Because it extends ReceiptComponent.Factory, this factory offers the same
         * create(arguments) call that ReceiptViewModelFactory uses.
         */
        @Subcomponent.Factory
        interface Factory : ReceiptComponent.Factory
    }
}
