/*
 * Immutable token holder: the token fields default to null and the expiry defaults to 0.
 */
package com.torletor.platform.netclient.entity

data class Tokens(
    val sessionToken: String? = null,
    val passportToken: String? = null,
    val passportRefreshToken: String? = null,
    val passportTokenExpiresAt: Long = 0L
)
