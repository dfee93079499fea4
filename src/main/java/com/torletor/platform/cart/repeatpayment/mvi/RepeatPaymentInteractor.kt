/*
 * Defines the repeat-payment model contract: a coroutine scope and MVI model over PaymentState and
 * PaymentEffect that also exposes a mutable shared flow of side effects.
 */
package com.torletor.platform.cart.repeatpayment.mvi

import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.android.payment.PaymentState
import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.CoroutineScope

import kotlinx.coroutines.flow.MutableSharedFlow

interface RepeatPaymentInteractor : Model<PaymentState, PaymentEffect>, CoroutineScope {
    val sideEffectsFlow: MutableSharedFlow<PaymentEffect.SideEffect>
}
