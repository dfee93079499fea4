/*
 * Adapts checkout effects for the analytics middleware that tracks the payment bottom sheet
 * opening or closing. The default transform keeps only CallPaymentMethodsEffect values wrapping an
 * OpenOrCloseBottomSheet and hands the unwrapped effect to the parent Adapter. @JvmOverloads also
 * gives Java callers a no-argument constructor that uses this default.
 */
package com.torletor.platform.cart.checkout.mvi.middleware.adapter

import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.android.payment.middleware.NewPaymentBottomSheetAnalyticsMiddleware
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

/**
 * Picks the bottom sheet open/close effects out of the checkout effects for the payment analytics middleware.
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal class NewPaymentBottomSheetAnalyticsMiddlewareAdapter @JvmOverloads constructor(
    transform: ((Flow<CheckoutEffect>) -> Flow<PaymentEffect.OpenOrCloseBottomSheet>) = { upstream ->
        upstream
            .filter { effect ->
            effect is CheckoutEffect.CallPaymentMethodsEffect &&
                effect.paymentEffect is PaymentEffect.OpenOrCloseBottomSheet
            }
            .flatMapLatest { effect ->
                val innerEffect = (effect as CheckoutEffect.CallPaymentMethodsEffect).paymentEffect
                // The filter already checked both types, so neither cast can throw here. Each kept
                // effect is emitted on its own as a one-item flow.
                flowOf(innerEffect as PaymentEffect.OpenOrCloseBottomSheet)
            }
    }
) : NewPaymentBottomSheetAnalyticsMiddleware.Adapter<CheckoutEffect>(transform)
