/*
 * Adapts the shared payment types listening middleware to this screen: a selector picks which
 * payment state it reads, and a mapper turns payment effects into this screen's effects.
 */
package com.torletor.platform.lentapay.payment.types.mvi.middleware.adapter

import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.android.payment.PaymentState
import com.torletor.platform.cart.android.payment.middleware.ListenPaymentTypesMiddleware
import com.torletor.platform.lentapay.payment.types.mvi.effects.LentaPayPaymentTypesEffect
import com.torletor.platform.lentapay.payment.types.mvi.substates.LentaPayPaymentTypesState

/**
 * The effect mapper has no default, so every caller must decide how payment effects are wrapped;
 * only the selector defaults, to the delivery substate.
 */
class ListenPaymentTypesMiddlewareAdapter(
    paymentTypesStateSelector: (LentaPayPaymentTypesState) -> PaymentState = ListenPaymentTypesDeliveryStateSelector(),
    effectMapper: (PaymentEffect) -> LentaPayPaymentTypesEffect,
) : ListenPaymentTypesMiddleware.Adapter<LentaPayPaymentTypesEffect, LentaPayPaymentTypesState>(
        paymentTypesStateSelector,
        effectMapper,
    )
