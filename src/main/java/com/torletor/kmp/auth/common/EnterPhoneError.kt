/*
 * Phone-entry errors; only General carries text, as an optional backend message.
 */
package com.torletor.kmp.auth.common

sealed interface EnterPhoneError {
    data object Timeout : EnterPhoneError
    data object Connection : EnterPhoneError
    data class General(val backendMessage: String? = null) : EnterPhoneError
}
