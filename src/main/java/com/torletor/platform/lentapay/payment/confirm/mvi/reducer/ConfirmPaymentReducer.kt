/*
 * Top-level reducer that sends cancel and confirm effects to their group reducers and handles
 * timer effects itself. The when has no else branch, so adding an effect subtype fails to compile
 * until it gets a branch here.
 */
package com.torletor.platform.lentapay.payment.confirm.mvi.reducer

import com.torletor.platform.lentapay.payment.confirm.mvi.ConfirmPaymentEffect
import com.torletor.platform.lentapay.payment.confirm.mvi.ConfirmPaymentState

internal class ConfirmPaymentReducer : Reducer<ConfirmPaymentEffect, ConfirmPaymentState> {

    override fun invoke(
        effect: ConfirmPaymentEffect,
        state: ConfirmPaymentState,
    ): ConfirmPaymentState =
        when (effect) {
            is ConfirmPaymentEffect.Cancel -> {
                CancelReducer(effect, state)
            }
            is ConfirmPaymentEffect.Confirm -> {
                ConfirmReducer(effect, state)
            }
            is ConfirmPaymentEffect.Navigation -> {
                // NavigationReducer's result is thrown away and the incoming state is returned
                // instead. The two match anyway, since that reducer returns its input for every
                // navigation effect.
                NavigationReducer(effect, state)
                state
            }
            is ConfirmPaymentEffect.StartTimer -> {
                // StartTimer does not change state here, because TimerMiddleware reacts to it and
                // emits TimerSecondsChanged.
                state
            }
            is ConfirmPaymentEffect.TimerSecondsChanged -> {
                // Each timer tick overwrites the previous seconds value in state.
                state.copy(
                    timerSeconds = effect.seconds,
                )
            }
            ConfirmPaymentEffect.ScreenShown -> {
                state
            }
        }
}
