/*
 * Routes each feedback effect to the reducer for its effect group by type. Navigation and
 * screen-shown effects return the given state unchanged.
 */
package com.torletor.platform.lentapay.feedback.mvi.reducer

import com.torletor.platform.lentapay.feedback.mvi.LentaPayFeedbackEffect
import com.torletor.platform.lentapay.feedback.mvi.LentaPayFeedbackState

internal class LentaPayFeedbackReducer : (LentaPayFeedbackEffect, LentaPayFeedbackState) -> LentaPayFeedbackState? {
    override fun invoke(effect: LentaPayFeedbackEffect, state: LentaPayFeedbackState): LentaPayFeedbackState? {
        // The when has no else branch, so adding a new effect group stops compilation until it
        // gets a branch here.
        return when (effect) {
            is LentaPayFeedbackEffect.Stars -> StarsReducer.invoke(effect, state)
            is LentaPayFeedbackEffect.Comment -> CommentReducer.invoke(effect, state)
            is LentaPayFeedbackEffect.SendFeedback -> SendFeedbackReducer.invoke(effect, state)
            is LentaPayFeedbackEffect.Navigation,
            LentaPayFeedbackEffect.ScreenShown -> state
        }
    }
}
