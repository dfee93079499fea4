/*
 * Hooks the shared new-payment-type analytics middleware into the repeat-payment cart. Its three
 * default lambdas pick which effects reach the middleware and leave states and effects as they
 * are. @JvmOverloads lets Java callers leave out trailing lambdas.
 */
package com.torletor.platform.cart.repeatpayment.mvi.middleware.adapter

import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.android.payment.PaymentState
import com.torletor.platform.cart.android.payment.middleware.NewPaymentTypePressedAnalyticsMiddleware
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

class NewCardPressedAnalyticsMiddlewareAdapter @JvmOverloads constructor(
    filterLambda: (Flow<PaymentEffect>) -> Flow<PaymentEffect> = { newEffects ->
        newEffects.filter { it is PaymentEffect.NewPayment.Add }
    },
    stateLambda: (PaymentState) -> PaymentState = { oldState -> oldState },
    effectLambda: (PaymentEffect) -> PaymentEffect = { oldEffect -> oldEffect }
) : NewPaymentTypePressedAnalyticsMiddleware.Adapter<PaymentEffect, PaymentState>(
    filterLambda,
    stateLambda,
    effectLambda
)
