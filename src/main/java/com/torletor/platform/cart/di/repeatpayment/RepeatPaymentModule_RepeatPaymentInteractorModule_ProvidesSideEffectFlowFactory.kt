/*
 * Dagger factory that returns a new MutableSharedFlow on every get call, typed only as a read-only
 * SharedFlow of Any.
 */
package com.torletor.platform.cart.di.repeatpayment

import dagger.internal.Factory
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

public class RepeatPaymentModule_RepeatPaymentInteractorModule_ProvidesSideEffectFlowFactory :
        Factory<SharedFlow<Any>> {
    override fun get(): SharedFlow<Any> = MutableSharedFlow()
}
