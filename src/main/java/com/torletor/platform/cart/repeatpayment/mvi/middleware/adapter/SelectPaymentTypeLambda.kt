/*
 * Turns a payment type into a Select effect with the flags true and false.
 */
package com.torletor.platform.cart.repeatpayment.mvi.middleware.adapter

import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.entity.payment.PaymentType

internal class SelectPaymentTypeLambda : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // A null first argument gives null; the second and third are ignored.
        return (p1 as PaymentType?)?.let {
            PaymentEffect.Select(it, true, false)
        }
    }
}
