/*
 * Configures the shared add-card result middleware for the LentaPay payment types screen: it reads
 * payment state from the delivery tab and wraps each payment effect it produces in
 * DeliveryTabEffect.DeliveryEffect.
 */
package com.torletor.platform.lentapay.payment.types.mvi.middleware.adapter

import com.torletor.platform.cart.android.payment.middleware.CardAdditionSource
import com.torletor.platform.cart.android.payment.middleware.HandleAddCardResultMiddleware
import com.torletor.platform.lentapay.payment.types.mvi.effects.DeliveryTabEffect
import com.torletor.platform.lentapay.payment.types.mvi.effects.LentaPayPaymentTypesEffect
import com.torletor.platform.lentapay.payment.types.mvi.substates.LentaPayPaymentTypesState

/**
 * The three constructor flags are passed unchanged to the base adapter.
 */
internal class HandleAddCardResultMiddlewareAdapter(
    jwtExpFlowEnabled: Boolean,
    addV2AuthCredentialsEnabled: Boolean,
    cardAdditionSource: CardAdditionSource
) : HandleAddCardResultMiddleware.Adapter<LentaPayPaymentTypesEffect, LentaPayPaymentTypesState>(
    { state -> state.deliveryState },
    { DeliveryTabEffect.DeliveryEffect(it) },
    jwtExpFlowEnabled,
    addV2AuthCredentialsEnabled,
    cardAdditionSource
)
