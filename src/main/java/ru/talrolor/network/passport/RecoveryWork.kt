/*
 * Decides how to recover the session for the last accepted closure, returning null when there is
 * nothing to do and a deferred outcome otherwise.
 */
package ru.talrolor.network.passport

import com.torletor.kmp.auth.tokens.SessionEndReason
import kotlinx.coroutines.CompletableDeferred

private class RecoveryWork(
    private val runner: AndroidSessionTransitionRunner
) {
    operator fun invoke(): Any? {
        val binding = runner.passportSession.sessionCloser.lastAcceptedClosure()
            ?: return null
        val existing = runner.inFlight[binding] ?: runner.managed?.takeIf { it.binding === binding }
        // A closure with no in-flight or managed work is observed with an origin chosen from its
        // end reason, and the caller is told that retry is unavailable.
        if (existing == null) {
            runner.observe(
                binding,
                when (binding.reason) {
                    SessionEndReason.REFRESH_REJECTED ->
                        AndroidSessionTransitionOrigin.RefreshRejection
                    SessionEndReason.PERMISSION_DENIED ->
                        AndroidSessionTransitionOrigin.AuthorizedForbidden
                    else ->
                        AndroidSessionTransitionOrigin.AutomaticTransportClosure
                },
                true
            )
            return CompletableDeferred(AndroidSessionTransitionOutcome.RetryUnavailable)
        }
        val origin = existing.origin
        // Work that is still running yields a conflict that names the same origin twice.
        if (!existing.work.isCompleted) {
            return CompletableDeferred(
                AndroidSessionTransitionOutcome.Conflict(origin, origin)
            )
        }
        val currentState = runner.mutableState.value as? AndroidSessionTransitionState.Failed
        // Retry happens only when the failed state belongs to this work's origin.
        if (currentState?.origin != origin) return null
        return runner.retryManaged(existing)
    }
}
