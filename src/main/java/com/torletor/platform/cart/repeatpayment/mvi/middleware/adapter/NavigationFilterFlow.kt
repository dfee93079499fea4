/*
 * Narrows a Flow<PaymentEffect> to its navigation effects lazily: nothing runs until collect,
 * which then collects the source through NavigationFilterCollector.
 */
package com.torletor.platform.cart.repeatpayment.mvi.middleware.adapter

import com.torletor.platform.cart.android.payment.PaymentEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NavigationFilterFlow(private val flow: Flow<PaymentEffect>) : Flow<PaymentEffect.Navigation> {
    override suspend fun collect(collector: FlowCollector<PaymentEffect.Navigation>) {
        flow.collect(NavigationFilterCollector(collector))
    }
}
