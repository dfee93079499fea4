/*
 * Reduces navigation effects to a state, and each of the three cases returns the incoming state
 * unchanged.
 */
package com.torletor.platform.lentapay.payment.result.mvi.reducer

import com.torletor.platform.lentapay.payment.result.mvi.PaymentResultEffect
import com.torletor.platform.lentapay.payment.result.mvi.PaymentResultState

internal object NavigationReducer : (PaymentResultEffect.Navigation, PaymentResultState) -> PaymentResultState {

    override fun invoke(
        effect: PaymentResultEffect.Navigation,
        state: PaymentResultState
    ): PaymentResultState = when (effect) {
        // The cases are listed without an else, so adding a Navigation subtype fails compilation
        // until it is handled here.
        PaymentResultEffect.Navigation.Close,
        PaymentResultEffect.Navigation.PaymentTypes,
        PaymentResultEffect.Navigation.Rate -> state
    }
}
