/*
 * Chooses what a caller waits on: null when nothing is pending, the pending closure when it is
 * already bound, otherwise a retry flight.
 */
package com.torletor.kmp.auth.tokens

import com.torletor.kmp.auth.tokens.SessionCloser.Pending
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

internal class RetryFlightPicker(
    private val closer: SessionCloser,
) : () -> Pair<Pending?, Deferred<SessionClosureResult>?>? {
    override fun invoke(): Pair<Pending?, Deferred<SessionClosureResult>?>? {
        val candidate = closer.pending ?: return null
        if (candidate.binding != null) return Pair(candidate, null)
        var existing = closer.retryFlight
        // A stored retry flight is reused only if it belongs to this candidate and has not
        // completed.
        if (existing != null && existing.first === candidate) {
            val f = existing.second
            val failed = f.isCompleted
            val created = !failed
            if (created) return Pair(null, f)
        }
        // Lazy start means it runs only once awaited or started.
        val started = closer.scope.async(start = CoroutineStart.LAZY) {
            with(closer) { retryCleanupSelected(candidate) }
        }
        closer.retryFlight = candidate to started
        return Pair(null, started)
    }
}
