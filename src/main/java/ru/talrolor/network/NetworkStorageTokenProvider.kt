/*
 * Serves the session token and the passport access token, refresh token and expiry straight from
 * NetworkStorageApi on each call, so changes in storage are seen at once.
 */
package ru.talrolor.network

import com.torletor.platform.netclient.TokenProvider

internal class NetworkStorageTokenProvider(
    private val networkStorageApi: NetworkStorageApi,
) : TokenProvider {
    override fun getSessionToken(): String? = networkStorageApi.getToken()

    override fun getPassportToken(): String? = networkStorageApi.getPassportToken()

    override fun getPassportRefreshToken(): String? = networkStorageApi.getPassportRefreshToken()

    override fun getPassportTokenExpiresAt(): Long = networkStorageApi.getPassportTokenExpiresAt()
}
