/*
 * Casts its argument to PaymentEffect and returns it; other values throw.
 */
package com.torletor.platform.cart.repeatpayment.mvi.middleware.adapter

import com.torletor.platform.cart.android.payment.PaymentEffect

internal class ListenPaymentTypesEffectLambda : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = p1 as PaymentEffect
}
