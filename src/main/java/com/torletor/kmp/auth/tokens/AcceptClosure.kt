/*
 * Decides whether a closure candidate may become the closer's pending closure. It rejects the
 * candidate if a closure is already pending or closing is set, if the session epoch moved, or if a
 * guest session forbids the reason. On acceptance it marks and records the candidate, and begins
 * cleanup unless the user requested the end.
 */
package com.torletor.kmp.auth.tokens

import com.torletor.kmp.auth.tokens.SessionCloser.Pending

internal class AcceptClosure(
    private val closer: SessionCloser,
    private val sessionEpoch: Long,
    private val reason: SessionEndReason,
    private val credentialsEpoch: Long,
    private val candidate: Pending,
) : () -> Boolean {
    override fun invoke(): Boolean {
        val epochs = closer.epochs
        if (closer.pending != null || epochs.closing.get()) return false
        if (sessionEpoch != epochs.session.get()) return false
        // Only network-originated reasons compare credentials epochs, so a credential change after
        // capture rejects only those.
        if (SessionCloser.isFromNetwork(reason) && credentialsEpoch != epochs.credentials.get()) return false
        // Reasons with ordinals 1 to 3 are not accepted for a guest session.
        when (reason.ordinal) {
            1, 2, 3 -> if (closer.sessionStore.role() == AuthRole.GUEST) return false
        }
        closer.pending = candidate
        candidate.accepted = true
        if (candidate.binding != null) closer.acceptedClosure = candidate
        if (reason != SessionEndReason.USER_REQUEST) closer.beginCleanup(candidate)
        return true
    }
}
