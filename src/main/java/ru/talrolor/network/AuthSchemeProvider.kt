/*
 * Picks the auth scheme on every call from the current toggles repository: PASSPORT when
 * expBr1521RefreshAuthToken is true, SESSION otherwise.
 */
package ru.talrolor.network

import com.torletor.kmp.network.AuthScheme
import com.torletor.platform.toggle.TogglesRepository
import javax.inject.Provider

internal class AuthSchemeProvider(
    private val provider: Provider<TogglesRepository>,
) : () -> AuthScheme {
    override fun invoke(): AuthScheme {
        return if (provider.get().expBr1521RefreshAuthToken()) {
            AuthScheme.PASSPORT
        } else {
            AuthScheme.SESSION
        }
    }
}
