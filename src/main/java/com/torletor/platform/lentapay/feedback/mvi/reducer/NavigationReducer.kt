/*
 * Maps navigation effects onto the feedback state. Both the back effect and the sent-snackbar
 * effect return the same state object, so they never produce a new state.
 */
package com.torletor.platform.lentapay.feedback.mvi.reducer

import com.torletor.platform.lentapay.feedback.mvi.LentaPayFeedbackEffect
import com.torletor.platform.lentapay.feedback.mvi.LentaPayFeedbackState

internal object NavigationReducer :
    (LentaPayFeedbackEffect.Navigation, LentaPayFeedbackState) -> LentaPayFeedbackState? {
    override fun invoke(
        effect: LentaPayFeedbackEffect.Navigation,
        state: LentaPayFeedbackState
    ): LentaPayFeedbackState? =
        when (effect) {
            LentaPayFeedbackEffect.Navigation.Back,
            LentaPayFeedbackEffect.Navigation.FeedbackSentSnack -> state
        }
}
