/*
 * Implements CredentialsStore over the platform token provider and network storage, exposing
 * session and passport views built from the same dependencies. read takes a snapshot of both
 * tokens, turning missing ones into empty strings, and clearCredentials drops the active brand
 * tokens through network storage.
 */
package ru.talrolor.network.passport

import com.torletor.kmp.auth.tokens.CredentialsStore
import com.torletor.kmp.network.NetworkCredentials
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.netclient.TokenProvider
import com.torletor.platform.preferences.PreferencesApi
import java.time.Clock
import ru.talrolor.network.NetworkStorageApi

class AndroidSessionStatePort(
    private val tokenProvider: TokenProvider,
    authStatusDataSource: AuthStatusDataSource,
    preferencesApi: PreferencesApi,
    private val networkStorageApi: NetworkStorageApi
) : CredentialsStore {

    /**
     * A single UTC clock, handed to the passport view for its expiry arithmetic.
     */
    private val clock: Clock = Clock.systemUTC()

    override val session = AndroidSessionStatePortSession(
        tokenProvider = tokenProvider,
        authStatusDataSource = authStatusDataSource,
        preferencesApi = preferencesApi,
        networkStorageApi = networkStorageApi
    )
    override val passport = AndroidSessionStatePortPassport(
        tokenProvider = tokenProvider,
        networkStorageApi = networkStorageApi,
        clock = clock,
        preferencesApi = preferencesApi,
    )

    override fun read(): NetworkCredentials =
        NetworkCredentials(
            sessionToken = tokenProvider.getSessionToken().orEmpty(),
            passportAccessToken = tokenProvider.getPassportToken().orEmpty(),
        )

    override fun clearCredentials() {
        networkStorageApi.clearActiveBrandTokens()
    }
}
