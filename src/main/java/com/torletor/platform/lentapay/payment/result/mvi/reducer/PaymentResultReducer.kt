/*
 * Reduces every payment result effect to a state, sending Navigation effects to NavigationReducer
 * and returning the state unchanged for the rest.
 */
package com.torletor.platform.lentapay.payment.result.mvi.reducer

import com.torletor.platform.lentapay.payment.result.mvi.PaymentResultEffect
import com.torletor.platform.lentapay.payment.result.mvi.PaymentResultState

internal class PaymentResultReducer : (PaymentResultEffect, PaymentResultState) -> PaymentResultState {
    override fun invoke(
        effect: PaymentResultEffect,
        state: PaymentResultState
    ): PaymentResultState = when (effect) {
        PaymentResultEffect.ScreenShown,
        PaymentResultEffect.CheckInitialError -> state
        is PaymentResultEffect.Navigation -> NavigationReducer(effect, state)
    }
}
