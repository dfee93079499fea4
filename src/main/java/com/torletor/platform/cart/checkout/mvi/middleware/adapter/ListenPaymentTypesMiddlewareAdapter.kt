/*
 * Fits ListenPaymentTypesMiddleware's adapter to checkout state and effects. The state selector
 * and effect mapper are passed straight to the base adapter.
 */
package com.torletor.platform.cart.checkout.mvi.middleware.adapter

import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.android.payment.PaymentState
import com.torletor.platform.cart.android.payment.middleware.ListenPaymentTypesMiddleware
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState

class ListenPaymentTypesMiddlewareAdapter(
    stateSelector: (CheckoutState) -> PaymentState,
    effectMapper: (PaymentEffect) -> CheckoutEffect,
) : ListenPaymentTypesMiddleware.Adapter<CheckoutEffect, CheckoutState>(
    stateSelector,
    effectMapper,
)
