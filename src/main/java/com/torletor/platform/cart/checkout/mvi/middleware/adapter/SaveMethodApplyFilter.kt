/*
 * A cold flow that passes on only CallPaymentMethodsEffect values wrapping
 * PaymentEffect.SaveMethod.Apply, and drops all other effects.
 */
package com.torletor.platform.cart.checkout.mvi.middleware.adapter

import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SaveMethodApplyFilter(
    private val source: Flow<CheckoutEffect>,
) : Flow<CheckoutEffect> {
    override suspend fun collect(collector: FlowCollector<CheckoutEffect>) {
        // Each collect starts a new collection of source. The collector's emit suspends, so source
        // waits until it returns.
        source.collect { effect ->
            if (effect is CheckoutEffect.CallPaymentMethodsEffect && effect.paymentEffect is PaymentEffect.SaveMethod.Apply) {
                collector.emit(effect)
            }
        }
    }
}
