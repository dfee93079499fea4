/*
 * Ties InitialAnalyticsMiddleware's adapter to PaymentEffect and PaymentState; its effect function
 * is a predicate, the shape InitialAnalyticsEffectLambda has.
 */
package com.torletor.platform.cart.repeatpayment.mvi.middleware.adapter

import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.android.payment.PaymentState
import com.torletor.platform.cart.android.payment.middleware.InitialAnalyticsMiddleware

internal class InitialAnalyticsMiddlewareAdapter(
    effect: (PaymentEffect) -> Boolean,
    state: (PaymentState) -> PaymentState
) : InitialAnalyticsMiddleware.Adapter<PaymentEffect, PaymentState>(effect, state)
