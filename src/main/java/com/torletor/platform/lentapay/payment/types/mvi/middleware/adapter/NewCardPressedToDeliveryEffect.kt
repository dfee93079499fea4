/*
 * Wraps any payment effect in a delivery-tab effect, the default way the new card analytics
 * adapter turns payment effects into this screen's effects.
 */
package com.torletor.platform.lentapay.payment.types.mvi.middleware.adapter

import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.lentapay.payment.types.mvi.effects.DeliveryTabEffect

internal class NewCardPressedToDeliveryEffect : Function1<PaymentEffect, DeliveryTabEffect.DeliveryEffect> {

    override fun invoke(paymentEffect: PaymentEffect): DeliveryTabEffect.DeliveryEffect {
        return DeliveryTabEffect.DeliveryEffect(paymentEffect)
    }
}
