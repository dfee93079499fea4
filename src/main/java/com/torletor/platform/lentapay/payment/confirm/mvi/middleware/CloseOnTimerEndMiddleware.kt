/*
 * Turns confirm-payment effects into a timeout navigation effect. Each incoming effect is checked
 * against the state read at that moment, and each match emits Navigation.Timeout. A failed confirm
 * or cancel counts only when the timer already reads zero.
 */
package com.torletor.platform.lentapay.payment.confirm.mvi.middleware

import com.torletor.platform.lentapay.payment.confirm.mvi.ConfirmPaymentEffect
import com.torletor.platform.lentapay.payment.confirm.mvi.ConfirmPaymentState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class CloseOnTimerEndMiddleware : (Flow<ConfirmPaymentEffect>, Flow<ConfirmPaymentState>) -> Flow<ConfirmPaymentEffect.Navigation.Timeout> {

    override fun invoke(effects: Flow<ConfirmPaymentEffect>, states: Flow<ConfirmPaymentState>): Flow<ConfirmPaymentEffect.Navigation.Timeout> = effects.filter { action ->
        val state = states.first()
        // Any other effect type never leads to a timeout.
        when (action) {
            is ConfirmPaymentEffect.Cancel.Error -> state.timerSeconds == 0L
            is ConfirmPaymentEffect.Confirm.Error -> state.timerSeconds == 0L
            // The timer ran out while no confirm or cancel request is in flight
            is ConfirmPaymentEffect.TimerSecondsChanged -> action.seconds <= 0L && !state.isConfirmLoading && !state.isCancelLoading
            else -> false
        }
    }.map { ConfirmPaymentEffect.Navigation.Timeout }
}
