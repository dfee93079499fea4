/*
 * Sealed set of messages that ConfirmEmailModel hands unchanged to its store, covering code entry,
 * code requests, timer updates, outcomes, navigation and analytics. Related cases are nested in
 * the Timer, Navigation and Analytics sub-interfaces, so a handler can match a whole group with
 * one branch. Only data classes carry payloads such as the email, the code or a ProfileFailure.
 */
package com.torletor.kmp.profile.confirmemail.mvi

import com.torletor.kmp.profile.repository.ProfileFailure

sealed interface ConfirmEmailEffect {
    data object Idle : ConfirmEmailEffect
    data object CodeSentMessage : ConfirmEmailEffect
    data class RequestCode(val email: String, val source: String) : ConfirmEmailEffect
    data class SetCode(val code: String) : ConfirmEmailEffect
    data class ParseCode(val code: String) : ConfirmEmailEffect
    /**
     * Set and Tick both expose timeoutSeconds through this interface, so any Timer can be read
     * without matching its subtype.
     */
    sealed interface Timer : ConfirmEmailEffect {
        val timeoutSeconds: Long

        data class Set(override val timeoutSeconds: Long) : Timer
        data class Tick(override val timeoutSeconds: Long) : Timer
    }

    data object Confirmed : ConfirmEmailEffect
    data class Failed(val failure: ProfileFailure) : ConfirmEmailEffect
    sealed interface Navigation : ConfirmEmailEffect {
        data object Back : Navigation
        data class ChangeEmail(val email: String) : Navigation
    }

    /**
     * Every analytics event is a data object with no payload.
     */
    sealed interface Analytics : ConfirmEmailEffect {
        data object ScreenOpen : Analytics
        data object ConfirmSent : Analytics
        data object ConfirmSentError : Analytics
        data object ResendCode : Analytics
        data object CodeSent : Analytics
        data object CodeSentError : Analytics
        data object ChangeEmail : Analytics
    }
}
