/*
 * Adapts the checkout effect and state streams for the payment analytics middleware that reacts to
 * adding a new payment type. The default transform keeps only CallPaymentMethodsEffect values that
 * wrap a NewPayment.Add and unwraps them. The state mapper reads paymentState from CheckoutState.
 * The effect mapper wraps any PaymentEffect back into CallPaymentMethodsEffect. All three are
 * passed unchanged to the parent Adapter.
 */
package com.torletor.platform.cart.checkout.mvi.middleware.adapter

import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.android.payment.PaymentState
import com.torletor.platform.cart.android.payment.middleware.NewPaymentTypePressedAnalyticsMiddleware
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

/**
 * Picks the "add new payment" effects out of the checkout effects for the payment analytics middleware.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class NewCardPressedAnalyticsMiddlewareAdapter(
    transform: (Flow<CheckoutEffect>) -> Flow<PaymentEffect.NewPayment.Add> = { upstream ->
        upstream
            .filter { effect ->
                effect is CheckoutEffect.CallPaymentMethodsEffect &&
                    effect.paymentEffect is PaymentEffect.NewPayment.Add
            }
            .flatMapLatest { effect ->
                val innerEffect = (effect as CheckoutEffect.CallPaymentMethodsEffect).paymentEffect
                // Both casts are guaranteed by the filter above, which checked the outer and inner
                // types. Each matching effect becomes a one-item flow of the unwrapped Add.
                flowOf(innerEffect as PaymentEffect.NewPayment.Add)
            }
    },
    getPaymentsState: (CheckoutState) -> PaymentState = { state -> state.paymentState },
    paymentEffect: (PaymentEffect) -> CheckoutEffect = { effect -> CheckoutEffect.CallPaymentMethodsEffect(effect) },
) : NewPaymentTypePressedAnalyticsMiddleware.Adapter<CheckoutEffect, CheckoutState>(
    transform, getPaymentsState, paymentEffect
)
