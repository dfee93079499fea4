/*
 * Adapts the shared payment-binding removal middleware to the checkout screen's effect and state
 * types, passing it five lambdas that translate between payment-level and checkout-level effects
 * and state.
 */
package com.torletor.platform.cart.checkout.mvi.middleware.adapter

import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.android.payment.middleware.PaymentBindingRemoveMiddleware
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import com.torletor.platform.cart.entity.payment.PaymentType
import kotlinx.coroutines.flow.filter

/**
 * In constructor order, the lambdas keep only checkout effects wrapping a RemovePaymentType.Start,
 * read paymentState from CheckoutState, wrap a payment effect as CallPaymentMethodsEffect, build
 * an effect that turns edit mode off, and build an effect that selects a binding.
 */
internal class PaymentBindingRemoveMiddlewareAdapter :
    PaymentBindingRemoveMiddleware.Adapter<CheckoutEffect, CheckoutState>(
        { effects ->
            effects.filter { effect ->
                (effect is CheckoutEffect.CallPaymentMethodsEffect) && (effect.paymentEffect is PaymentEffect.RemovePaymentType.Start)
            }
        },
        { state -> state.paymentState },
        { effect -> CheckoutEffect.CallPaymentMethodsEffect(effect) },
        { CheckoutEffect.CallPaymentMethodsEffect(PaymentEffect.EditState(false)) },
        { state ->
            val type = PaymentType.createBindingPayment(
                bindings = state.paymentState.paymentTypes.last()
            )!!
            // The non-null assertion above throws if createBindingPayment returns null for those
            // bindings.
            PaymentEffect.SaveMethod.ChangeDefault(type)
            // The last entry of paymentTypes becomes the selected binding. last() throws
            // if that list is empty.
            CheckoutEffect.CallPaymentMethodsEffect(PaymentEffect.Select(type, true, false))
        }
    )
