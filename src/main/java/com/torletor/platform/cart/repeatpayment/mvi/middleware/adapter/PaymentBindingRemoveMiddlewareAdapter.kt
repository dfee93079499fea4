package com.torletor.platform.cart.repeatpayment.mvi.middleware.adapter

import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.android.payment.PaymentState
import com.torletor.platform.cart.android.payment.middleware.PaymentBindingRemoveMiddleware
import com.torletor.platform.cart.entity.payment.PaymentType

class PaymentBindingRemoveMiddlewareAdapter : PaymentBindingRemoveMiddleware.Adapter<PaymentEffect, PaymentState>(
    { effects -> RemovePaymentTypeFilterFlow(effects) },
    { state -> state },
    { effect -> effect },
    { PaymentEffect.EditState(false) },
    { currentState ->
        val lastPaymentSystem = currentState.paymentTypes.last()
        // last() throws NoSuchElementException when paymentTypes is empty, so this lambda
        // needs at least one binding still present in the state.
        val lastPaymentBinding = PaymentType.createBindingPayment(lastPaymentSystem)
        PaymentEffect.SaveMethod.ChangeDefault(lastPaymentBinding)
        PaymentEffect.Select(lastPaymentBinding!!, true, false)
    },
)
