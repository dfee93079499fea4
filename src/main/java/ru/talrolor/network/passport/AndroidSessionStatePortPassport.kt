/*
 * Passport token view. It checks that both the access and refresh tokens are present, stores new
 * tokens with an absolute expiry, and reports the time left until expiry; the first-launch flag
 * calls go straight to preferences.
 */
package ru.talrolor.network.passport

import com.torletor.platform.netclient.TokenProvider
import com.torletor.platform.preferences.PreferencesApi
import java.time.Clock
import ru.talrolor.network.NetworkStorageApi

class AndroidSessionStatePortPassport(
    private val tokenProvider: TokenProvider,
    private val networkStorageApi: NetworkStorageApi,
    private val clock: Clock,
    private val preferencesApi: PreferencesApi,
) {

    fun hasTokens(): Boolean =
        !tokenProvider.getPassportToken().isNullOrBlank() && !tokenProvider.getPassportRefreshToken().isNullOrBlank()

    fun saveTokens(token: String?, expiresIn: Int?, refreshToken: String?) {
        // The lifetime in seconds becomes epoch seconds: a clock of 1,000,500 ms with expiresIn 60
        // gives 1,060. addExact throws on overflow, and a null expiresIn stores a null expiry.
        val expiresAt = expiresIn?.let { seconds ->
            Math.addExact(clock.millis() / 1_000, seconds.toLong())
        }
        networkStorageApi.setPassportTokensChecked(token, refreshToken, expiresAt)
    }

    fun currentRefreshToken(): String = tokenProvider.getPassportRefreshToken().orEmpty()

    /**
     * A stored expiry of zero or below yields null. Otherwise the expiry seconds are compared in
     * milliseconds, so expiresAt 1,000 at clock 1,000,500 gives -500, meaning already expired.
     */
    fun millisUntilPassportExpiry(): Long? =
        tokenProvider.getPassportTokenExpiresAt().takeIf { it > 0 }?.let { it * 1_000 - clock.millis() }

    fun isFirstLaunchWithRefreshFeature(): Boolean = preferencesApi.isFirstLaunchWithRefreshFeature

    fun setFirstLaunchWithRefreshFeatureChecked() = preferencesApi.setFirstLaunchWithRefreshFeatureChecked()
}
