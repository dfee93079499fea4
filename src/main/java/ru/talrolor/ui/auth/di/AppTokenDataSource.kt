/*
 * Implements TokenDataSource by splitting token state across two stores: NetworkStorageApi holds
 * the brand access and refresh tokens, and PreferencesApi holds the authorized flag, the passport
 * access grant and the passport refresh token. clearTokens is the one method that uses every
 * collaborator. It wipes both stores and the override tokens, then passes the push reconcile
 * callback whether the user had been authorized.
 */
package ru.talrolor.ui.auth.di

import com.torletor.platform.auth.datasource.TokenDataSource
import com.torletor.platform.mockinterceptor.TokenOverrideDataSource
import com.torletor.platform.preferences.PreferencesApi
import ru.talrolor.network.NetworkStorageApi

class AppTokenDataSource(
    private val networkStorageApi: NetworkStorageApi,
    private val preferencesApi: PreferencesApi,
    private val tokenOverrideDataSource: TokenOverrideDataSource,
    private val authorizationPushReconcile: (forcedResend: Boolean) -> Unit,
) : TokenDataSource {

    fun setRefreshToken(refreshToken: String, accessToken: String) {
        networkStorageApi.setPassportTokensChecked(accessToken, refreshToken, null)
    }

    fun getRefreshToken(): String? {
        return networkStorageApi.getPassportRefreshToken()
    }

    fun getAccessToken(): String? {
        return networkStorageApi.getPassportToken()
    }

    fun setAuthorized() {
        preferencesApi.setIsAuthorized()
    }

    fun clearTokens() {
        // This is read before the flag is reset below. After the reset, isAuthorized would report
        // false, so the push callback could never tell that a session had been authorized.
        val hadAuthorizationForPush = isAuthorized()

        networkStorageApi.clearActiveBrandTokens()

        preferencesApi.apply {
            setIsAuthorizedChecked(false)
            mobileServices = false
            deeplinkToken = null
            setPassportAccessGrantedChecked(false)
            setPassportRefreshTokenChecked(null)
        }

        tokenOverrideDataSource.clearOverrideTokens()
        // The callback runs last, after every store has been cleared.
        authorizationPushReconcile(hadAuthorizationForPush)
    }

    fun setPassportAccessGranted(accessGranted: Boolean) {
        preferencesApi.setPassportAccessGrantedChecked(accessGranted)
    }

    fun setPassportRefreshToken(passportToken: String?) {
        preferencesApi.setPassportRefreshTokenChecked(passportToken)
    }

    fun getPassportRefreshToken(): String? {
        return preferencesApi.passportRefreshToken
    }

    fun hasAccessToken(): Boolean {
        return getAccessToken() != null
    }

    fun isAuthorized(): Boolean {
        return preferencesApi.getIsAuthorized()
    }
}
