/*
 * Binds the wrong-payment-type middleware's Adapter to checkout's effect and state types, passing
 * on the filter, state selector and effect mapper it receives unchanged.
 */
package com.torletor.platform.cart.checkout.mvi.middleware.adapter

import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.android.payment.PaymentState
import com.torletor.platform.cart.android.payment.middleware.WrongPaymentTypeMiddleware
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import kotlinx.coroutines.flow.Flow

/**
 * WrongPaymentTypeFlowFilter, SelectPaymentMethodStateSelector and WrongPaymentTypeEffectMapper
 * match these parameter types.
 */
class WrongPaymentTypeMiddlewareAdapter(
    transformEffects: (Flow<CheckoutEffect>) -> Flow<CheckoutEffect>,
    selectPaymentState: (CheckoutState) -> PaymentState,
    extraHandler: (PaymentEffect) -> CheckoutEffect
) : WrongPaymentTypeMiddleware.Adapter<CheckoutEffect, CheckoutState>(
    transformEffects,
    selectPaymentState,
    extraHandler
)
