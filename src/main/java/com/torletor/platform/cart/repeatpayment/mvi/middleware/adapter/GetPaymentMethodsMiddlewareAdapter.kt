/*
 * Fixes the generic GetPaymentMethodsMiddleware adapter to PaymentEffect and PaymentState, passing
 * the four functions straight to the base class.
 */
package com.torletor.platform.cart.repeatpayment.mvi.middleware.adapter

import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.android.payment.PaymentState
import com.torletor.platform.cart.android.payment.middleware.GetPaymentMethodsMiddleware
import com.torletor.platform.cart.entity.payment.PaymentType
import kotlinx.coroutines.flow.Flow

/**
 * The result function may return null; SelectPaymentTypeLambda has that shape and yields null for
 * a null PaymentType.
 */
internal class GetPaymentMethodsMiddlewareAdapter(
    effect: (Flow<PaymentEffect>) -> Flow<PaymentEffect>,
    state: (PaymentState) -> PaymentState,
    start: (PaymentEffect) -> PaymentEffect,
    result: (PaymentType, PaymentState, Boolean) -> PaymentEffect?
) : GetPaymentMethodsMiddleware.Adapter<PaymentEffect, PaymentState>(
    effect,
    state,
    start,
    result
)
