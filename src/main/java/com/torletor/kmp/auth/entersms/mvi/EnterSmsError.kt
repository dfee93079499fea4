/*
 * Failure kinds for the resend and verification effects; only General carries a message, which may
 * be null.
 */
package com.torletor.kmp.auth.entersms.mvi

sealed interface EnterSmsError {

    data object Timeout : EnterSmsError

    data object Connection : EnterSmsError

    data class General(val backendMessage: String? = null) : EnterSmsError
}
