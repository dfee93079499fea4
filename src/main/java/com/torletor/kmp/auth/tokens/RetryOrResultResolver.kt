/*
 * Turns a pending closure into a Pair holding either a final result or a flight to await.
 */
package com.torletor.kmp.auth.tokens

import com.torletor.kmp.auth.tokens.SessionCloser.Pending
import kotlinx.coroutines.ExperimentalCoroutinesApi

@OptIn(ExperimentalCoroutinesApi::class)
internal class RetryOrResultResolver(
    private val pending: Pending,
    private val closer: SessionCloser,
) : () -> Any? {
    override fun invoke(): Any? {
        val inFlight = pending.flight
        // A finished flight is folded in, and its exception or null becomes the failure.
        if (inFlight != null) {
            if (!inFlight.isCompleted) return Pair(null, inFlight)
            pending.flight = null
            pending.failure = inFlight.getCompletionExceptionOrNull()
        }
        val outcome = pending.result
        val retry = pending.continuationEpoch != null || closer.pending === pending
        val ready = outcome?.isGuestReady() == true
        val endedWithGuest = outcome?.cleanup == SessionEndResult.ENDED && !pending.reason.needsGuestSession
        // Retries unless the result is guest-ready or ENDED for a reason needing no guest session,
        // and only if the session has ended or pending is still current.
        if (!ready && !endedWithGuest && retry) {
            pending.result = null
            pending.failure = null
            return Pair(null, closer.closureFlight(pending, retryClosureSelected(pending, closer)))
        }
        // A stored failure is thrown ahead of returning the result.
        val error = pending.failure
        if (error != null) throw error
        return Pair(checkNotNull(outcome), null)
    }
}
