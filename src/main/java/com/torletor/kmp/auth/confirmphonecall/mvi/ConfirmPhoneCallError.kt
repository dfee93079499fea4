/*
 * Errors the phone-call confirmation can report: connection, timeout, or general with optional
 * backend text.
 */
package com.torletor.kmp.auth.confirmphonecall.mvi

sealed interface ConfirmPhoneCallError {
    data object Connection : ConfirmPhoneCallError
    data object Timeout : ConfirmPhoneCallError
    data class General(val backendMessage: String? = null) : ConfirmPhoneCallError
}
