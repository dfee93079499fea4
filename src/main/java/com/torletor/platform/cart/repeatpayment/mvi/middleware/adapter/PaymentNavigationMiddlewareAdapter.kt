/*
 * Binds NavigationMiddleware.Adapter to PaymentEffect and PaymentState, taking from its caller the
 * function that turns the effect stream into navigation effects, such as
 * PaymentNavigationMiddlewareLogic.
 */
package com.torletor.platform.cart.repeatpayment.mvi.middleware.adapter

import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.android.payment.PaymentState
import com.torletor.platform.cart.android.payment.middleware.NavigationMiddleware
import kotlinx.coroutines.flow.Flow

internal class PaymentNavigationMiddlewareAdapter(
    middlewareLogic: (Flow<PaymentEffect>) -> Flow<PaymentEffect.Navigation>
) : NavigationMiddleware.Adapter<PaymentEffect, PaymentState>(middlewareLogic) {
}
