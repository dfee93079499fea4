/*
 * Supplies session and passport tokens, each possibly null, plus the passport expiry time.
 */
package com.torletor.platform.netclient

interface TokenProvider {

    fun getSessionToken(): String?

    fun getPassportToken(): String?

    fun getPassportTokenExpiresAt(): Long
    fun getPassportRefreshToken(): String?
}
