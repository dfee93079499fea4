package com.torletor.platform.cart.repeatpayment.mvi.middleware.adapter

import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.android.payment.PaymentState
import com.torletor.platform.cart.android.payment.middleware.GetPaymentMethodsMiddleware

/**
 * Binds GetPaymentMethodsMiddleware to PaymentEffect and PaymentState; the untyped lambdas must
 * return values of those types.
 */
internal class GetPaymentMethodsMiddlewareAdapter(
    effect: (Any?) -> Any?,
    state: (Any?) -> Any?,
    start: (Any?) -> Any?,
    result: (Any?, Any?, Any?) -> Any?
) : GetPaymentMethodsMiddleware.Adapter<PaymentEffect, PaymentState>(
    effect,
    state,
    start,
    result
)
