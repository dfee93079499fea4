/*
 * Returns true only when its argument, cast to PaymentEffect, is an OnResume effect.
 */
package com.torletor.platform.cart.repeatpayment.mvi.middleware.adapter

import com.torletor.platform.cart.android.payment.PaymentEffect

internal class InitialAnalyticsEffectLambda : (Any?) -> Any {
    override fun invoke(p1: Any?): Any = (p1 as PaymentEffect) is PaymentEffect.OnResume
}
