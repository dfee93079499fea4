/*
 * Sets up the Dagger subcomponent for the edit-address checkout screen and gives it a qualified
 * shared flow that carries checkout side effects.
 */
package com.torletor.platform.cart.di.editaddresscheckout

import com.torletor.platform.cart.editaddresscheckout.EditAddressCheckoutComponent
import dagger.Module
import dagger.Provides
import dagger.Subcomponent
import kotlinx.coroutines.flow.MutableSharedFlow
import com.torletor.platform.cart.editaddresscheckout.mvi.EditAddressCheckoutEffect
import javax.inject.Qualifier

@Module(subcomponents = [EditAddressCheckoutModule.EditAddressCheckoutSubComponent::class])
internal class EditAddressCheckoutModule {

    @Subcomponent(modules = [EditAddressCheckoutInteractorModule::class])
    interface EditAddressCheckoutSubComponent : EditAddressCheckoutComponent {
        @Subcomponent.Factory
        interface Factory : EditAddressCheckoutComponent.Factory
    }

    @Module
    class EditAddressCheckoutInteractorModule {
        /**
         * This binding has no scope, so each injection point gets a new flow. The flow uses
         * default arguments, so it has no replay and no buffer, and values emitted while nothing
         * collects are dropped.
         */
        @Provides
        @EditAddressCheckoutQualifier
        fun providesSideEffectFlow(): SideEffectFlow = MutableSharedFlow()
    }
}

/**
 * Marks the side-effect flow binding so Dagger does not confuse it with other flows.
 */
@Qualifier
internal annotation class EditAddressCheckoutQualifier

internal typealias SideEffectFlow = MutableSharedFlow<EditAddressCheckoutEffect.Checkout.SideEffect>
