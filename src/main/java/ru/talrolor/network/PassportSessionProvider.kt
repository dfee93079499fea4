/*
 * Exposes the passport session provider as a plain function that calls get on every invocation.
 */
package ru.talrolor.network

import com.torletor.kmp.auth.tokens.PassportSession
import javax.inject.Provider

internal class PassportSessionProvider(
    private val provider: Provider<PassportSession>,
) : () -> PassportSession {
    override fun invoke(): PassportSession {
        return provider.get()
    }
}
