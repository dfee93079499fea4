/*
 * Returns its argument cast to PaymentState; any other value fails the cast.
 */
package com.torletor.platform.cart.repeatpayment.mvi.middleware.adapter

import com.torletor.platform.cart.android.payment.PaymentState

internal class HandleAddCardStateLambda : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = p1 as PaymentState
}
