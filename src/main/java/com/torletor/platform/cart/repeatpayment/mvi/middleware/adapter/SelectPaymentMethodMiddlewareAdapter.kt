/*
 * Connects the shared select-payment-method analytics middleware to the repeat-payment feature by
 * supplying its adapter functions. By default, state and effects pass through unchanged, and the
 * filter forwards only PaymentEffect.Select effects.
 */
package com.torletor.platform.cart.repeatpayment.mvi.middleware.adapter

import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.android.payment.PaymentState
import com.torletor.platform.cart.android.payment.middleware.SelectPaymentMethodAnalyticsMiddleware
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

internal class SelectPaymentMethodMiddlewareAdapter @JvmOverloads constructor(
    identityState: (PaymentState) -> PaymentState = { it },
    identityEffect: (PaymentEffect) -> PaymentEffect = { it },
    identityFilter: (Flow<PaymentEffect>) -> Flow<PaymentEffect.Select> = { it.filterIsInstance<PaymentEffect.Select>() }
) : SelectPaymentMethodAnalyticsMiddleware.Adapter<PaymentEffect, PaymentState>(
    effectFilter = identityFilter,
    getPaymentsState = identityState,
    paymentEffect = identityEffect
)
