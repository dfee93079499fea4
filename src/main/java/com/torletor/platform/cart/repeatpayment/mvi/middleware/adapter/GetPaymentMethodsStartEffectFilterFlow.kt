/*
 * Wraps an effect flow and re-emits only LoadPaymentType.Start effects, in source order, dropping
 * every other effect.
 */
package com.torletor.platform.cart.repeatpayment.mvi.middleware.adapter

import com.torletor.platform.cart.android.payment.PaymentEffect

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class GetPaymentMethodsStartEffectFilterFlow(
    private val source: Flow<PaymentEffect>
) : Flow<PaymentEffect> {
    override suspend fun collect(collector: FlowCollector<PaymentEffect>) {
        // Each collect call collects the source again, and emit suspends the source until the
        // collector accepts the value.
        return source.collect {
            val result = it is PaymentEffect.LoadPaymentType.Start
            if (result) {
                collector.emit(it)
            }
        }
    }
}
