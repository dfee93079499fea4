/*
 * Delivery-tab effects: one wraps a cart PaymentEffect, two carry an Android Context with binding
 * data, and one reports an optional subscription id. The reducer sends all of them to
 * DeliveryReducer.
 */
package com.torletor.platform.lentapay.payment.types.mvi.effects

import android.content.Context

import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.paymentmethod.PaymentBindingTaldavel

sealed interface DeliveryTabEffect : LentaPayPaymentTypesEffect {
    data class DeliveryEffect(
        val paymentEffect: PaymentEffect
    ) : DeliveryTabEffect
    data class BindingTaldaVel(
        val context: Context,
        val sbolInvoiceId: String
    ) : DeliveryTabEffect
    data class BindingSPaySdk(
        val context: Context,
        val binding: PaymentBindingTaldavel
    ) : DeliveryTabEffect
    data class SubscriptionInitProgressFetched(val subscriptionId: String?) : DeliveryTabEffect
}
