/*
 * Connects the shared wrong-payment-type middleware to repeat-payment types. By default, state and
 * effects pass through unchanged, and only PaymentEffect.OnResume effects are forwarded to it.
 */
package com.torletor.platform.cart.repeatpayment.mvi.middleware.adapter

import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.android.payment.PaymentState
import com.torletor.platform.cart.android.payment.middleware.WrongPaymentTypeMiddleware
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

/**
 * The default uses filter, not filterIsInstance, so the stream stays typed as Flow<PaymentEffect>,
 * as this base Adapter expects. Passing a custom filter replaces the OnResume check.
 */
internal class WrongPaymentTypeMiddlewareAdapter @JvmOverloads constructor(
    identityState: (PaymentState) -> PaymentState = { it },
    identityEffect: (PaymentEffect) -> PaymentEffect = { it },
    identityFilter: (Flow<PaymentEffect>) -> Flow<PaymentEffect> = { flow ->
        flow.filter { it is PaymentEffect.OnResume }
    }
) : WrongPaymentTypeMiddleware.Adapter<PaymentEffect, PaymentState>(
    effectFilter = identityFilter,
    getPaymentsState = identityState,
    paymentEffect = identityEffect
)
