/*
 * Session token view. A session exists when the token is not blank, the role comes from the auth
 * status source, and saving stores the token, with the authorized variant also setting the
 * authorized flag in preferences.
 */
package ru.talrolor.network.passport

import com.torletor.kmp.auth.tokens.AuthRole
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.netclient.TokenProvider
import com.torletor.platform.preferences.PreferencesApi
import ru.talrolor.network.NetworkStorageApi

class AndroidSessionStatePortSession(
    private val tokenProvider: TokenProvider,
    private val authStatusDataSource: AuthStatusDataSource,
    private val preferencesApi: PreferencesApi,
    private val networkStorageApi: NetworkStorageApi,
) {

    fun hasSession(): Boolean = !tokenProvider.getSessionToken().isNullOrBlank()

    /**
     * The role depends only on the auth status source, not on whether a session token is present.
     */
    fun role(): AuthRole =
        if (authStatusDataSource.isAuthorized()) AuthRole.AUTHORIZED else AuthRole.GUEST

    fun saveGuestSession(token: String) {
        networkStorageApi.setTokenChecked(token)
    }

    fun saveAuthorizedSession(token: String) {
        networkStorageApi.setTokenChecked(token)
        preferencesApi.setIsAuthorizedChecked(true)
    }

}
