/*
 * Suspends while closing the session with INCONSISTENT_STATE, returning closeAndWait's
 * SessionEndResult.
 */
package com.torletor.kmp.auth.tokens

internal class InconsistentStateCloser(private val closer: SessionCloser) : suspend () -> SessionEndResult {
    override suspend fun invoke(): SessionEndResult {
        return closer.closeAndWait(SessionEndReason.INCONSISTENT_STATE)
    }
}
