/*
 * Supplies a Dagger Factory whose get() builds a new MutableSharedFlow<Any> on every call.
 */
package com.torletor.platform.orderdetails.di

import dagger.internal.Factory
import kotlinx.coroutines.flow.MutableSharedFlow

class OrderDetailsInteractorModule_ProvidesSideEffectFlowFactory : Factory<MutableSharedFlow<Any>> {
    /**
     * The default arguments give no replay, so values emitted before any collector subscribes are
     * lost.
     */
    override fun get(): MutableSharedFlow<Any> =
        MutableSharedFlow()
}
