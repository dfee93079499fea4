/*
 * Specialises ListenPaymentTypesMiddleware's adapter for PaymentEffect and PaymentState, passing a
 * state mapper first and an effect mapper second.
 */
package com.torletor.platform.cart.repeatpayment.mvi.middleware.adapter

import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.android.payment.PaymentState
import com.torletor.platform.cart.android.payment.middleware.ListenPaymentTypesMiddleware

internal class ListenPaymentTypesMiddlewareAdapter(
    state: (PaymentState) -> PaymentState,
    effect: (PaymentEffect) -> PaymentEffect
) : ListenPaymentTypesMiddleware.Adapter<PaymentEffect, PaymentState>(state, effect)
