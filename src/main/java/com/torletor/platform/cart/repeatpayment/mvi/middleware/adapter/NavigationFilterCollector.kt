/*
 * Feeds a collector of navigation effects from a stream of any PaymentEffect, passing on matches
 * and dropping the rest.
 */
package com.torletor.platform.cart.repeatpayment.mvi.middleware.adapter

import com.torletor.platform.cart.android.payment.PaymentEffect
import kotlinx.coroutines.flow.FlowCollector

class NavigationFilterCollector(
    private val collector: FlowCollector<PaymentEffect.Navigation>,
) : FlowCollector<PaymentEffect> {
    override suspend fun emit(value: PaymentEffect) {
        // The smart cast lets value reach the narrower collector.
        if (value is PaymentEffect.Navigation) {
            collector.emit(value)
        }
    }
}
