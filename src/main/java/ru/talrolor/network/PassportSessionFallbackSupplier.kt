/*
 * Fetches the passport session from its provider anew on each call and exposes it as a plain
 * function.
 */
package ru.talrolor.network

import com.torletor.kmp.auth.tokens.PassportSession
import javax.inject.Provider

internal class PassportSessionFallbackSupplier(
    private val provider: Provider<PassportSession>,
) : () -> PassportSession {
    override fun invoke(): PassportSession {
        return provider.get()
    }
}
