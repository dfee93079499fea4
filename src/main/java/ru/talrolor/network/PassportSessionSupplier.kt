/*
 * Adapts the passport session provider to a no-argument function, and each call delegates to get.
 */
package ru.talrolor.network

import com.torletor.kmp.auth.tokens.PassportSession
import javax.inject.Provider

internal class PassportSessionSupplier(
    private val provider: Provider<PassportSession>,
) : () -> PassportSession {
    override fun invoke(): PassportSession {
        return provider.get()
    }
}
