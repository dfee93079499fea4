/*
 * Connects the lentapay payment-types screen to the shared binding-removal middleware through five
 * lambdas. Every effect the middleware receives or emits is wrapped in
 * DeliveryTabEffect.DeliveryEffect, and the payments state it reads is the screen's deliveryState.
 */
package com.torletor.platform.lentapay.payment.types.mvi.middleware.adapter

import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.android.payment.middleware.PaymentBindingRemoveMiddleware
import com.torletor.platform.cart.entity.payment.PaymentType
import com.torletor.platform.lentapay.payment.types.mvi.effects.DeliveryTabEffect
import com.torletor.platform.lentapay.payment.types.mvi.effects.LentaPayPaymentTypesEffect
import com.torletor.platform.lentapay.payment.types.mvi.substates.LentaPayPaymentTypesState
import kotlinx.coroutines.flow.filter

/**
 * Only DeliveryEffect wrappers carrying RemovePaymentType.Start pass the filter, so no other
 * effect reaches the middleware. Leaving edit mode sends EditState(false). For the offline
 * default, the last entry of deliveryState.paymentTypes is turned into a binding payment and
 * selected with flags true, false. This requires a non-empty list whose last entry yields a
 * non-null payment; otherwise it throws.
 */
internal class PaymentBindingRemoveMiddlewareAdapter :
    PaymentBindingRemoveMiddleware.Adapter<
        LentaPayPaymentTypesEffect,
        LentaPayPaymentTypesState
        >(
        effectFilter = { effects ->
            effects.filter { effect ->
                effect is DeliveryTabEffect.DeliveryEffect
                    && effect.paymentEffect is PaymentEffect.RemovePaymentType.Start
            }
        },
        getPaymentsState = { androidState ->
            androidState.deliveryState
        },
        paymentEffect = { effect -> DeliveryTabEffect.DeliveryEffect(effect) },
        exitEditState = { DeliveryTabEffect.DeliveryEffect(PaymentEffect.EditState(false)) },
        setOfflineBindingLikeDefault = { state ->
            val type = PaymentType.createBindingPayment(
                bindings = state.deliveryState.paymentTypes.last()
            )!!
            DeliveryTabEffect.DeliveryEffect(PaymentEffect.Select(type, true, false))
        },
    )
