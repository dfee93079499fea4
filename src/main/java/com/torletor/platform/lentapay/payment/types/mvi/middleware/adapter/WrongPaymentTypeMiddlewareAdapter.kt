/*
 * Adapts the shared wrong-payment-type middleware to the payment-types screen: it narrows effects
 * to delivery-tab OnResume effects, hands over the delivery sub-state, and maps payment effects
 * through the caller's mapper.
 */
package com.torletor.platform.lentapay.payment.types.mvi.middleware.adapter

import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.android.payment.middleware.WrongPaymentTypeMiddleware
import com.torletor.platform.lentapay.payment.types.mvi.effects.DeliveryTabEffect
import com.torletor.platform.lentapay.payment.types.mvi.effects.LentaPayPaymentTypesEffect
import com.torletor.platform.lentapay.payment.types.mvi.substates.LentaPayPaymentTypesState
import kotlinx.coroutines.flow.filter

class WrongPaymentTypeMiddlewareAdapter(
    paymentEffectMapper: (PaymentEffect) -> LentaPayPaymentTypesEffect
) : WrongPaymentTypeMiddleware.Adapter<LentaPayPaymentTypesEffect, LentaPayPaymentTypesState>(
    // Only delivery-tab resume effects are forwarded
    { paymentMethodsEffects ->
        paymentMethodsEffects.filter { effect -> effect is DeliveryTabEffect.DeliveryEffect && effect.paymentEffect is PaymentEffect.OnResume }
    },
    { state -> state.deliveryState },
    paymentEffectMapper
)
