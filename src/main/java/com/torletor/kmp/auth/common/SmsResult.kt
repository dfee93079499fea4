/*
 * Outcomes of an SMS code request: sent with timeout, blocked, or failed.
 */
package com.torletor.kmp.auth.common

sealed interface SmsResult {
    data class Success(val sent: Boolean, val timeoutSeconds: Int) : SmsResult
    data object UserBlocked : SmsResult
    data class Failure(val error: EnterPhoneError) : SmsResult
}
