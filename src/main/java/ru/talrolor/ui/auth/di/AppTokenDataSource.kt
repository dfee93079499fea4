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

    override fun setRefreshToken(refreshToken: String, accessToken: String) {
        networkStorageApi.setRefreshTokenChecked(refreshToken)

        networkStorageApi.setAccessTokenChecked(accessToken)
    }

    override fun getRefreshToken(): String? {
        return networkStorageApi.refreshTokenChecked
    }

    override fun getAccessToken(): String? {
        return networkStorageApi.accessTokenChecked
    }

    override fun setAuthorized() {
        preferencesApi.setIsAuthorized()
    }

    override fun clearTokens() {
        // Must be read before isAuthorized is reset below. Otherwise the reconcile would always
        // get false and never force a resend.
        val hadAuthorizationForPush = isAuthorized()

        networkStorageApi.reset()

        preferencesApi.apply {
            isAuthorized = false
            mobileServices = false
            deeplinkToken = null
            setPassportAccessGrantedChecked(false)
            setPassportRefreshTokenChecked(null)
        }

        tokenOverrideDataSource.clearTokens()
        // Runs last, after all local auth state is cleared. It gets whether the user was
        // authorized before the logout.
        authorizationPushReconcile(hadAuthorizationForPush)
    }

    override fun setPassportAccessGranted(accessGranted: Boolean) {
        preferencesApi.setPassportAccessGrantedChecked(accessGranted)
    }

    override fun setPassportRefreshToken(passportToken: String?) {
        preferencesApi.setPassportRefreshTokenChecked(passportToken)
    }

    override fun getPassportRefreshToken(): String? {
        return preferencesApi.passportRefreshToken
    }

    /**
     * Any non-null token counts, including an empty string.
     */
    override fun hasAccessToken(): Boolean {
        return getAccessToken() != null
    }

    override fun isAuthorized(): Boolean {
        return preferencesApi.isAuthorized
    }
}
