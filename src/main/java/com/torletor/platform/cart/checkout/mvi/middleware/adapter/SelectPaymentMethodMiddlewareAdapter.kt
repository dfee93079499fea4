/*
 * Binds the payment-selection analytics middleware's Adapter to checkout's effect and state types,
 * passing on the three functions it receives unchanged.
 */
package com.torletor.platform.cart.checkout.mvi.middleware.adapter

import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.android.payment.PaymentState
import com.torletor.platform.cart.android.payment.middleware.SelectPaymentMethodAnalyticsMiddleware
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import kotlinx.coroutines.flow.Flow

/**
 * SelectPaymentMethodFlowTransform and SelectPaymentMethodStateSelector match the types of the
 * first two parameters.
 */
class SelectPaymentMethodMiddlewareAdapter(
    transformEffects: (Flow<CheckoutEffect>) -> Flow<PaymentEffect.Select>,
    selectPaymentState: (CheckoutState) -> PaymentState,
    extraHandler: (PaymentEffect) -> CheckoutEffect
) : SelectPaymentMethodAnalyticsMiddleware.Adapter<CheckoutEffect, CheckoutState>(
    transformEffects,
    selectPaymentState,
    extraHandler
)
