/*
 * Fixes the generic HandleAddCardResultMiddleware adapter to PaymentEffect and PaymentState,
 * passing both functions, the two result flags and the card addition source to the base class.
 */
package com.torletor.platform.cart.repeatpayment.mvi.middleware.adapter

import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.android.payment.PaymentState
import com.torletor.platform.cart.android.payment.middleware.CardAdditionSource
import com.torletor.platform.cart.android.payment.middleware.HandleAddCardResultMiddleware

/**
 * The two flags and the source are fixed per instance, unlike the two functions.
 */
internal class HandleAddCardResultMiddlewareAdapter(
    state: (PaymentState) -> PaymentState,
    effect: (PaymentEffect) -> PaymentEffect,
    activityResultIsSuccessful: Boolean,
    paymentParamsAreAvailable: Boolean,
    source: CardAdditionSource
) : HandleAddCardResultMiddleware.Adapter<PaymentEffect, PaymentState>(
    state,
    effect,
    activityResultIsSuccessful,
    paymentParamsAreAvailable,
    source
)
