/*
 * Casts its argument to PaymentState and returns it; other values fail the cast.
 */
package com.torletor.platform.cart.repeatpayment.mvi.middleware.adapter

import com.torletor.platform.cart.android.payment.PaymentState

internal class GetPaymentMethodsStateLambda : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = (p1 as PaymentState)
}
