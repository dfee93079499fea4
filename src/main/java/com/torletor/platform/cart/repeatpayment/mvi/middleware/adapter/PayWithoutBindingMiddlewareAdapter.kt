/*
 * Builds the PayWithoutBindingMiddleware adapter from three lambdas: the first narrows the effect
 * flow, and the other two return their argument unchanged.
 */
package com.torletor.platform.cart.repeatpayment.mvi.middleware.adapter

import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.android.payment.PaymentState
import com.torletor.platform.cart.android.payment.middleware.PayWithoutBindingMiddleware
import kotlinx.coroutines.flow.filter

internal class PayWithoutBindingMiddlewareAdapter :
    PayWithoutBindingMiddleware.Adapter<PaymentEffect, PaymentState>(
        {
            /**
             * Effects of any other type are dropped from the flow this lambda returns.
             */
            it.filter { effect ->
                effect is PaymentEffect.NewPayment.PayWithoutBinding
            }
        },
        { it },
        { it }
    )
