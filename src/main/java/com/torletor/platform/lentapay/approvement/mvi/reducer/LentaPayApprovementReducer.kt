/*
 * Computes the next approval-screen state for each effect. Navigation effects are handed to
 * NavigationReducer, and an approval start switches the loading state to show which choice is in
 * progress.
 */
package com.torletor.platform.lentapay.approvement.mvi.reducer

import com.torletor.platform.lentapay.approvement.mvi.LentaPayApprovementEffect
import com.torletor.platform.lentapay.approvement.mvi.LentaPayApprovementState

internal class LentaPayApprovementReducer : (LentaPayApprovementEffect, LentaPayApprovementState) -> LentaPayApprovementState {

    override fun invoke(effect: LentaPayApprovementEffect, state: LentaPayApprovementState): LentaPayApprovementState {
        return when (effect) {
            is LentaPayApprovementEffect.Navigation -> {
                NavigationReducer(effect, state)
            }

            is LentaPayApprovementEffect.Approvement.Start -> {
                // A new state is built rather than copied from the old one; accept true gives
                // Accept, and false gives Decline.
                LentaPayApprovementState(
                    loadingState = if (effect.accept) {
                        LentaPayApprovementState.LoadingState.Accept
                    } else {
                        LentaPayApprovementState.LoadingState.Decline
                    }
                )
            }
        }
    }
}
