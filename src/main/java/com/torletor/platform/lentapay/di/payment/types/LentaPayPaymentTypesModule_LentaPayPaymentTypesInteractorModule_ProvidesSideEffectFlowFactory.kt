/*
 * Supplies, through a stateless singleton factory, an untyped MutableSharedFlow; each get() call
 * returns a new flow with no replay or buffer.
 */
package com.torletor.platform.lentapay.di.payment.types

import dagger.internal.Factory
import kotlinx.coroutines.flow.MutableSharedFlow

class LentaPayPaymentTypesModule_LentaPayPaymentTypesInteractorModule_ProvidesSideEffectFlowFactory : Factory<Any> {
    override fun get(): Any = MutableSharedFlow<Any>()

    object InstanceHolder {
        @JvmField
        val INSTANCE = LentaPayPaymentTypesModule_LentaPayPaymentTypesInteractorModule_ProvidesSideEffectFlowFactory()
    }
}
