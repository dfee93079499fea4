/*
 * Dagger factory that builds a fresh MutableSharedFlow typed as Any on each get(); InstanceHolder
 * holds one shared factory.
 */
package com.lansatec.subscriptions.di.subscriptionpaymentmethod

import dagger.internal.Factory
import kotlinx.coroutines.flow.MutableSharedFlow

class SubscriptionPaymentMethodInteractorModule_ProvidesSideEffectFlowFactory : Factory<Any> {

    override fun get(): Any {
        // Default settings: no replay and no extra buffer.
        return MutableSharedFlow<Any>()
    }

    object InstanceHolder {
        @JvmField
        val INSTANCE = SubscriptionPaymentMethodInteractorModule_ProvidesSideEffectFlowFactory()
    }
}
