/*
 * Lists every message the add-email store accepts: load and save requests with their results,
 * receipt context updates, navigation commands, analytics events and LinkSent. Callers pass them
 * in through AddEmailModel.effect.
 */
package com.torletor.kmp.profile.addemail.mvi

import com.torletor.kmp.profile.repository.ProfileAccount
import com.torletor.kmp.profile.repository.ProfileFailure

sealed interface AddEmailEffect {
    data object Load : AddEmailEffect
    data class Loaded(val user: ProfileAccount) : AddEmailEffect
    data class Failed(val failure: ProfileFailure) : AddEmailEffect

    data class Save(val email: String?) : AddEmailEffect
    data object Saved : AddEmailEffect

    data class Receipt(val context: EmailReceiptContext?) : AddEmailEffect

    /**
     * Navigation and Analytics are nested sealed interfaces, so a handler can match a whole group
     * with one is-check.
     */
    sealed interface Navigation : AddEmailEffect {
        data class Confirm(val email: String, val timeoutSeconds: Long) : Navigation
        data object Back : Navigation
    }

    sealed interface Analytics : AddEmailEffect {
        data object ScreenOpen : Analytics
        data object SavePressed : Analytics
        data object SaveSuccess : Analytics
        data class SaveError(val message: String) : Analytics
        data object CodeSent : Analytics
        data object CodeSentError : Analytics
    }

    data object LinkSent : AddEmailEffect
}
