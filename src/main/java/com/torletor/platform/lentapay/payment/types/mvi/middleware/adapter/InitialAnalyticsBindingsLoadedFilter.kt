/*
 * Decides, for the initial analytics adapter's default filter, whether a screen effect signals
 * that payment bindings have loaded.
 */
package com.torletor.platform.lentapay.payment.types.mvi.middleware.adapter

import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.lentapay.payment.types.mvi.effects.DeliveryTabEffect
import com.torletor.platform.lentapay.payment.types.mvi.effects.LentaPayPaymentTypesEffect

internal class InitialAnalyticsBindingsLoadedFilter : Function1<LentaPayPaymentTypesEffect, Boolean> {

    override fun invoke(effect: LentaPayPaymentTypesEffect): Boolean {
        // Both checks are needed: only delivery-tab wrappers carry a payment effect, and only its
        // bindings-loaded case passes.
        return effect is DeliveryTabEffect.DeliveryEffect &&
                effect.paymentEffect is PaymentEffect.BindingsLoaded
    }
}
