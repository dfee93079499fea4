/*
 * Adapts the shared payment-selection analytics middleware to the payment-types screen through
 * three lambdas: one narrows the screen's effects to delivery-tab Select effects, one reads the
 * delivery sub-state, and one wraps payment effects back into delivery-tab effects.
 */
package com.torletor.platform.lentapay.payment.types.mvi.middleware.adapter

import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.android.payment.middleware.SelectPaymentMethodAnalyticsMiddleware
import com.torletor.platform.lentapay.payment.types.mvi.effects.DeliveryTabEffect
import com.torletor.platform.lentapay.payment.types.mvi.effects.LentaPayPaymentTypesEffect
import com.torletor.platform.lentapay.payment.types.mvi.substates.LentaPayPaymentTypesState
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

class SelectPaymentMethodMiddlewareAdapter : SelectPaymentMethodAnalyticsMiddleware.Adapter<LentaPayPaymentTypesEffect, LentaPayPaymentTypesState>(
    // Only delivery-tab payment selections are forwarded, unwrapped to the selection itself
    { paymentMethodsEffects ->
        paymentMethodsEffects
            .filter { effect -> effect is DeliveryTabEffect.DeliveryEffect && effect.paymentEffect is PaymentEffect.Select }
            .transformLatest {
                // Both casts hold because the filter above already checked these types. Each
                // unwrapped Select is emitted at once, so transformLatest has no pending work for
                // a newer effect to cancel.
                emitAll(flowOf((it as DeliveryTabEffect.DeliveryEffect).paymentEffect as PaymentEffect.Select))
            }
    },
    { deliveryState },
    { paymentEffect -> DeliveryTabEffect.DeliveryEffect(paymentEffect) }
)
