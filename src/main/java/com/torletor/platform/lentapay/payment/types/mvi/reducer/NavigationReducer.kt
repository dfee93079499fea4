/*
 * Applies navigation effects to the payment-types screen state as a pure function, returning a new
 * copy rather than changing the input.
 */
package com.torletor.platform.lentapay.payment.types.mvi.reducer

import com.torletor.platform.lentapay.payment.types.mvi.effects.LentaPayPaymentTypesEffect
import com.torletor.platform.lentapay.payment.types.mvi.substates.LentaPayPaymentTypesState

@Suppress("LongLine")
internal class NavigationReducer : (LentaPayPaymentTypesEffect.Navigation, LentaPayPaymentTypesState) -> LentaPayPaymentTypesState {

    /**
     * Only ChooseBank changes state, by setting isChooseBankOpened. Every other Navigation effect
     * returns the state unchanged.
     */
    override fun invoke(effect: LentaPayPaymentTypesEffect.Navigation, state: LentaPayPaymentTypesState): LentaPayPaymentTypesState {
        // copy keeps every other field, so a repeated ChooseBank returns an equal state with
        // isChooseBankOpened still true.
        return when (effect) {
            is LentaPayPaymentTypesEffect.Navigation.ChooseBank -> state.copy(
                isChooseBankOpened = true
            )
            else -> state
        }
    }
}
