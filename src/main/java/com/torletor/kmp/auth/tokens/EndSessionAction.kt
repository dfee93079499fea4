/*
 * Completes a session end for the pending closure; check throws if it is no longer the closer's
 * pending one. Under the epochs lock it bumps both epochs, cancels in-flight work and saves the
 * new credentials epoch as the continuation. It then clears pending, any retry flight for it, and
 * closing.
 */
package com.torletor.kmp.auth.tokens

import com.torletor.kmp.auth.tokens.SessionCloser.Pending
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive

internal class EndSessionAction(
    private val job: Job?,
    private val closer: SessionCloser,
    private val pending: Pending,
) : () -> SessionEndResult {
    override fun invoke(): SessionEndResult {
        job?.ensureActive()
        check(closer.pending === pending)
        val state = closer.epochs
        synchronized(state.lock) {
            try {
                state.credentials.incrementAndGet()
                state.session.incrementAndGet()
                closer.cancelInFlight()
                job?.ensureActive()
                pending.continuationEpoch = state.credentials.get()
                closer.pending = null
                if (closer.retryFlight?.first === pending) closer.retryFlight = null
                state.closing.set(false)
                return SessionEndResult.ENDED
            } finally {
                // Runs even if a cancellation check throws midway, so the identity is republished
                // after the epochs were bumped.
                state.mutableIdentity.value = state.readIdentity()
            }
        }
    }
}
