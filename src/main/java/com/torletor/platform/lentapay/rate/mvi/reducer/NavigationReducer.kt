/*
 * Reduces navigation effects for the rate screen, and both Close and Feedback return the incoming
 * state instance, so navigation never alters the rating state.
 */
package com.torletor.platform.lentapay.rate.mvi.reducer

import com.torletor.platform.lentapay.rate.mvi.LentaPayRateEffect
import com.torletor.platform.lentapay.rate.mvi.LentaPayRateState

internal class NavigationReducer : (LentaPayRateEffect.Navigation, LentaPayRateState) -> LentaPayRateState? {

    override operator fun invoke(
        navigation: LentaPayRateEffect.Navigation,
        state: LentaPayRateState
    ): LentaPayRateState? {
        // The when has no else branch, so each new Navigation subtype needs its own branch here.
        return when (navigation) {
            LentaPayRateEffect.Navigation.Close -> state
            LentaPayRateEffect.Navigation.Feedback -> state
        }
    }
}
