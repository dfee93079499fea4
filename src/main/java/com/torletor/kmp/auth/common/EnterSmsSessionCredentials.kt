/*
 * Tokens from an SMS login session; toString prints none of the token values.
 */
package com.torletor.kmp.auth.common

class EnterSmsSessionCredentials(
    val passportAccessToken: String?,
    val passportRefreshToken: String?,
    val sessionToken: String,
) {
    override fun toString(): String = "EnterSmsSessionCredentials(REDACTED)"
}
