/*
 * Turns lifecycle effects into payment-type reloads: each LifecycleChanged effect reporting
 * STARTED, except the first such one, becomes a LoadPaymentType.Start built from the fromAddCard
 * flag of the state flow. All other effects are filtered out, so the returned flow emits only
 * these Start effects.
 */
package com.torletor.platform.cart.repeatpayment.mvi.middleware.adapter

import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.android.payment.PaymentState
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class OnLifecycleChangeMiddleware :
    (Flow<PaymentEffect>, Flow<PaymentState>) -> Flow<PaymentEffect.LoadPaymentType.Start> {

    override fun invoke(
        effects: Flow<PaymentEffect>,
        states: Flow<PaymentState>
    ): Flow<PaymentEffect.LoadPaymentType.Start> = effects
        .filter { it is PaymentEffect.LifecycleChanged && it.lifecycleState == LifecycleState.STARTED }
        // Ignore the first STARTED event
        .drop(1)
        .map {
            // Collects the state flow anew for each matching event, takes its first value and
            // suspends until one is emitted.
            val state = states.first()
            PaymentEffect.LoadPaymentType.Start(state.fromAddCard)
        }
}
