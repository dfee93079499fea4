/*
 * Returns its argument cast to PaymentEffect; null or a non-effect value fails.
 */
package com.torletor.platform.cart.repeatpayment.mvi.middleware.adapter

import com.torletor.platform.cart.android.payment.PaymentEffect

internal class HandleAddCardEffectLambda : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = p1 as PaymentEffect
}
