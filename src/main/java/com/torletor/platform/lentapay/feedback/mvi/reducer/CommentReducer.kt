/*
 * Reduces comment effects: a text change replaces the stored comment with the effect's full text
 * and leaves the rest of the feedback state as it was.
 */
package com.torletor.platform.lentapay.feedback.mvi.reducer

import com.torletor.platform.lentapay.feedback.mvi.LentaPayFeedbackEffect
import com.torletor.platform.lentapay.feedback.mvi.LentaPayFeedbackState

internal object CommentReducer :
    (LentaPayFeedbackEffect.Comment, LentaPayFeedbackState) -> LentaPayFeedbackState? {
    /**
     * Every branch returns a copy of the state, so this never returns null even though the return
     * type allows it.
     */
    override fun invoke(
        effect: LentaPayFeedbackEffect.Comment,
        state: LentaPayFeedbackState
    ): LentaPayFeedbackState? =
        when (effect) {
            is LentaPayFeedbackEffect.Comment.TextChanged ->
                state.copy(
                    comment = effect.text
                )
        }
}
