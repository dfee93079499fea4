/*
 * Maps navigation effects to state. Back leaves the state untouched because NavigationMiddleware
 * closes the dialog, while Error builds a fresh state with loading set to Idle, ending any Accept
 * or Decline loading that an approval start began.
 */
package com.torletor.platform.lentapay.approvement.mvi.reducer

import com.torletor.platform.lentapay.approvement.mvi.LentaPayApprovementEffect
import com.torletor.platform.lentapay.approvement.mvi.LentaPayApprovementState

internal object NavigationReducer: (LentaPayApprovementEffect.Navigation, LentaPayApprovementState) -> LentaPayApprovementState {

    override fun invoke(
        navigation: LentaPayApprovementEffect.Navigation,
        state: LentaPayApprovementState
    ): LentaPayApprovementState {
        return when (navigation) {
            LentaPayApprovementEffect.Navigation.Back -> {
                state
            }
            is LentaPayApprovementEffect.Navigation.Error -> {
                LentaPayApprovementState(
                    loadingState = LentaPayApprovementState.LoadingState.Idle
                )
            }
        }
    }
}
