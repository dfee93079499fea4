/*
 * Binds closure to pending and, for network-originated reasons, stores both epochs as
 * serverExpiry. It then returns the deferred from closureFlight, built from createClosure with the
 * same epochs.
 */
package com.torletor.kmp.auth.tokens

import com.torletor.kmp.auth.tokens.SessionCloser.Pending
import kotlinx.coroutines.Deferred

internal class ClosureCreator(
    private val pending: Pending,
    private val closure: SessionClosure,
    private val closer: SessionCloser,
    private val reason: SessionEndReason,
    private val sessionEpoch: Long,
    private val credentialsEpoch: Long,
) : () -> Deferred<SessionClosureResult> {
    override fun invoke(): Deferred<SessionClosureResult> {
        pending.binding = closure
        if (SessionCloser.isFromNetwork(reason)) closer.serverExpiry.set(sessionEpoch to credentialsEpoch)
        return closer.closureFlight(pending, createClosure(closer, reason, sessionEpoch, credentialsEpoch, pending))
    }
}
