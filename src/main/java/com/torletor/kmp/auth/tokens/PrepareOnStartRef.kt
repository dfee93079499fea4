/*
 * Suspending function value forwarding its Boolean unchanged to SessionCloser.prepareOnStart.
 */
package com.torletor.kmp.auth.tokens

internal class PrepareOnStartRef(private val receiver: SessionCloser) : suspend (Boolean) -> Unit {
    override suspend fun invoke(ignoredLoginAvailable: Boolean): Unit {
        receiver.prepareOnStart(ignoredLoginAvailable)
    }
}
