/*
 * A Dagger Factory whose get returns a new default MutableSharedFlow on every call, without using
 * a module instance.
 */
package com.torletor.platform.cart.di.checkout

import dagger.internal.Factory
import kotlinx.coroutines.flow.MutableSharedFlow

class CheckoutModule_CheckoutInteractorModule_ProvidesSideEffectFlowFactory : Factory<MutableSharedFlow<Any>> {

    override fun get(): MutableSharedFlow<Any> = MutableSharedFlow()
}
