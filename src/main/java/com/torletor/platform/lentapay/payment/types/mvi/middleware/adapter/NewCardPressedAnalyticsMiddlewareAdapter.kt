/*
 * Connects the shared new payment type pressed analytics middleware to this screen by supplying
 * three functions: one extracting add-card effects from the effect stream, one selecting the
 * payment state, and one wrapping payment effects back into delivery-tab effects.
 */
package com.torletor.platform.lentapay.payment.types.mvi.middleware.adapter

import com.torletor.platform.cart.android.payment.PaymentState
import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.android.payment.middleware.NewPaymentTypePressedAnalyticsMiddleware
import com.torletor.platform.lentapay.payment.types.mvi.effects.DeliveryTabEffect
import com.torletor.platform.lentapay.payment.types.mvi.effects.LentaPayPaymentTypesEffect
import com.torletor.platform.lentapay.payment.types.mvi.substates.LentaPayPaymentTypesState

import kotlinx.coroutines.flow.Flow

/**
 * All three parameters default to the delivery-tab classes in this package, so the no-argument
 * constructor targets the delivery tab only.
 */
class NewCardPressedAnalyticsMiddlewareAdapter(
    paymentEffectSelector: (Flow<LentaPayPaymentTypesEffect>) -> Flow<PaymentEffect.NewPayment.Add> =
        NewCardPressedAddFlow(),
    configsStateSelector: (LentaPayPaymentTypesState) -> PaymentState = NewCardPressedDeliveryStateSelector(),
    toPaymentEffect: (PaymentEffect) -> DeliveryTabEffect.DeliveryEffect = NewCardPressedToDeliveryEffect(),
) : NewPaymentTypePressedAnalyticsMiddleware.Adapter<LentaPayPaymentTypesEffect, LentaPayPaymentTypesState>(
        paymentEffectSelector,
        configsStateSelector,
        toPaymentEffect,
    )
