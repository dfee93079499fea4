/*
 * Fits HandleAddCardResultMiddleware's adapter to checkout types by passing all five constructor
 * arguments unchanged to the base adapter. HandleAddCardResultPaymentStateSelector and
 * CallPaymentMethodsMapper in this package match the types of the first two parameters.
 */
package com.torletor.platform.cart.checkout.mvi.middleware.adapter

import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.android.payment.PaymentState
import com.torletor.platform.cart.android.payment.middleware.CardAdditionSource
import com.torletor.platform.cart.android.payment.middleware.HandleAddCardResultMiddleware
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState

class HandleAddCardResultMiddlewareAdapter(
    stateSelector: (CheckoutState) -> PaymentState,
    effectMapper: (PaymentEffect) -> CheckoutEffect,
    isCachingAvail: Boolean,
    isTaldaVelEnabled: Boolean,
    source: CardAdditionSource,
) : HandleAddCardResultMiddleware.Adapter<CheckoutEffect, CheckoutState>(
    stateSelector,
    effectMapper,
    isCachingAvail,
    isTaldaVelEnabled,
    source,
)
