/*
 * When collected, narrows an effect stream to removal-start effects, but keeps the PaymentEffect
 * element type so the output still passes as a plain effect flow.
 */
package com.torletor.platform.cart.repeatpayment.mvi.middleware.adapter

import com.torletor.platform.cart.android.payment.PaymentEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RemovePaymentTypeFilterFlow(private val flow: Flow<PaymentEffect>) : Flow<PaymentEffect> {
    override suspend fun collect(collector: FlowCollector<PaymentEffect>) {
        flow.collect(RemovePaymentTypeFilterCollector(collector))
    }
}
