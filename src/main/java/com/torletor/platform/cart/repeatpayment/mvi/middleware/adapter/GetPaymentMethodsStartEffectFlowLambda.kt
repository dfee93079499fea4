/*
 * Casts its argument to a flow of PaymentEffect and wraps it in the start-effect filter; the
 * element type is not checked at the cast.
 */
package com.torletor.platform.cart.repeatpayment.mvi.middleware.adapter

import com.torletor.platform.cart.android.payment.PaymentEffect

import kotlinx.coroutines.flow.Flow

internal class GetPaymentMethodsStartEffectFlowLambda : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? =
        GetPaymentMethodsStartEffectFilterFlow(p1 as Flow<PaymentEffect>)
}
