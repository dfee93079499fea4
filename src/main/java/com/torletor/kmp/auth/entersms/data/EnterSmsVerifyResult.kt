/*
 * Outcome of SMS code verification: either passport tokens, session token and user flags, or a
 * wrapped network error.
 */
package com.torletor.kmp.auth.entersms.data

sealed interface EnterSmsVerifyResult {
    data class Success(
        val passportAccessToken: String,
        val passportRefreshToken: String,
        val sessionToken: String,
        val isNewUser: Boolean,
        val passportId: String,
    ) : EnterSmsVerifyResult

    data class Failure(val error: EnterSmsNetworkError) : EnterSmsVerifyResult
}
