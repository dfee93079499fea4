package com.torletor.kmp.auth.tokens

internal class InconsistentStateCloser(private val closer: SessionCloser) {
    suspend operator fun invoke(): Any? {
        // Suspends inside closeAndWait and returns its result unchanged.
        return closer.closeAndWait(SessionEndReason.INCONSISTENT_STATE)
    }
}
