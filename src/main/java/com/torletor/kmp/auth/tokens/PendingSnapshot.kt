/*
 * Reads the pending closure's result, flight and failure together into one Triple, so callers get
 * all three fields from a single read.
 */
package com.torletor.kmp.auth.tokens

import com.torletor.kmp.auth.tokens.SessionCloser.Pending
import kotlinx.coroutines.Deferred

internal class PendingSnapshot(
    private val pending: Pending,
) : () -> Triple<SessionClosureResult?, Deferred<SessionClosureResult>?, Throwable?> {
    override fun invoke(): Triple<SessionClosureResult?, Deferred<SessionClosureResult>?, Throwable?> =
        Triple(pending.result, pending.flight, pending.failure)
}
