/*
 * Lists the events the feedback store accepts: the screen being shown, a star tap by index,
 * comment edits, back and snackbar navigation, and the start, success or network failure of
 * sending feedback.
 */
package com.torletor.platform.lentapay.feedback.mvi

import com.lansatec.core.error.errors.BaseNetworkError

sealed interface LentaPayFeedbackEffect {
    object ScreenShown : LentaPayFeedbackEffect
    sealed interface Stars : LentaPayFeedbackEffect {
        data class Clicked(val index: Int) : Stars
    }
    sealed interface Comment : LentaPayFeedbackEffect {
        data class TextChanged(val text: String) : Comment
    }
    sealed interface Navigation : LentaPayFeedbackEffect {
        object Back : Navigation
        object FeedbackSentSnack : Navigation
    }
    sealed interface SendFeedback : LentaPayFeedbackEffect {
        object Start : SendFeedback
        object Success : SendFeedback
        data class Error(val error: BaseNetworkError) : SendFeedback
    }
}
