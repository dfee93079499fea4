/*
 * Forwards only PaymentEffect.RemovePaymentType.Start values to the wrapped collector, and every
 * effect that is not a Start is dropped without error.
 */
package com.torletor.platform.cart.repeatpayment.mvi.middleware.adapter

import com.torletor.platform.cart.android.payment.PaymentEffect
import kotlinx.coroutines.flow.FlowCollector

class RemovePaymentTypeFilterCollector(
    private val collector: FlowCollector<PaymentEffect>,
) : FlowCollector<PaymentEffect> {
    override suspend fun emit(value: PaymentEffect) {
        if (value is PaymentEffect.RemovePaymentType.Start) {
            collector.emit(value)
        }
    }
}
