/*
 * Lists every user action the email-confirmation screen can send; the sealed type lets handlers
 * match exhaustively.
 */
package com.torletor.platform.profile.userEmail.confirmEmail.intent

sealed interface ConfirmEmailIntent {
    data object Back : ConfirmEmailIntent
    data object ScreenOpen : ConfirmEmailIntent
    data object ChangeEmail : ConfirmEmailIntent
    data object RequestCode : ConfirmEmailIntent
    data class ParseCode(val code: String) : ConfirmEmailIntent
}
