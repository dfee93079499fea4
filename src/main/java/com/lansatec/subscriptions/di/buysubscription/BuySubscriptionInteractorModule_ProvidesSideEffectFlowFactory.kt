/*
 * Dagger factory whose get() returns a new, empty MutableSharedFlow typed as Any; InstanceHolder
 * keeps one shared factory instance.
 */
package com.lansatec.subscriptions.di.buysubscription

import dagger.internal.Factory
import kotlinx.coroutines.flow.MutableSharedFlow

class BuySubscriptionInteractorModule_ProvidesSideEffectFlowFactory : Factory<Any> {

    override fun get(): Any {
        return MutableSharedFlow<Any>()
    }

    object InstanceHolder {
        @JvmField
        val INSTANCE = BuySubscriptionInteractorModule_ProvidesSideEffectFlowFactory()
    }
}
