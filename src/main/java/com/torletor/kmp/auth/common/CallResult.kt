/*
 * Result of starting a call: a confirmation number or an EnterPhoneError.
 */
package com.torletor.kmp.auth.common

sealed interface CallResult {
    data class Success(val confirmationNumber: String) : CallResult
    data class Failure(val error: EnterPhoneError) : CallResult
}
