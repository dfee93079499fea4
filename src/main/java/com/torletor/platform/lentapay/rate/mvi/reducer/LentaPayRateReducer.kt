/*
 * Turns each rate-screen effect into the next state: only star effects change anything, by handing
 * off to StarsReducer, while both navigation effects and ScreenShown return the incoming state as
 * is.
 */
package com.torletor.platform.lentapay.rate.mvi.reducer

import com.torletor.platform.lentapay.rate.mvi.LentaPayRateEffect
import com.torletor.platform.lentapay.rate.mvi.LentaPayRateState

class LentaPayRateReducer : (LentaPayRateEffect, LentaPayRateState) -> LentaPayRateState? {

    override fun invoke(effect: LentaPayRateEffect, state: LentaPayRateState): LentaPayRateState? {
        // The when has no else branch, so it must cover every effect subtype, and adding a new
        // effect will not compile until it gets a branch here.
        return when (effect) {
            is LentaPayRateEffect.Navigation -> when (effect) {
                LentaPayRateEffect.Navigation.Close -> state
                LentaPayRateEffect.Navigation.Feedback -> state
            }
            is LentaPayRateEffect.Stars -> StarsReducer.invoke(effect, state)
            LentaPayRateEffect.ScreenShown -> state
        }
    }
}
