/*
 * Tracks the send-feedback request in state through the loading flag. Start turns the flag on, and
 * success or error turns it off. No other field changes, so error details are not kept in state.
 */
package com.torletor.platform.lentapay.feedback.mvi.reducer

import com.torletor.platform.lentapay.feedback.mvi.LentaPayFeedbackEffect
import com.torletor.platform.lentapay.feedback.mvi.LentaPayFeedbackState

internal object SendFeedbackReducer :
    (LentaPayFeedbackEffect.SendFeedback, LentaPayFeedbackState) -> LentaPayFeedbackState? {
    override fun invoke(
        effect: LentaPayFeedbackEffect.SendFeedback,
        state: LentaPayFeedbackState
    ): LentaPayFeedbackState? =
        when (effect) {
            // Start has to be reduced before the result arrives for the indicator to show. If
            // success or error comes first, the flag just stays false.
            LentaPayFeedbackEffect.SendFeedback.Start ->
                state.copy(
                    isSendFeedbackLoading = true
                )
            LentaPayFeedbackEffect.SendFeedback.Success ->
                state.copy(
                    isSendFeedbackLoading = false
                )
            is LentaPayFeedbackEffect.SendFeedback.Error ->
                // скрыть индикатор для ошибки
                state.copy(
                    isSendFeedbackLoading = false
                )
        }
}
