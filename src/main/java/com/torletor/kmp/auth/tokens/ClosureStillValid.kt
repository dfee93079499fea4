/*
 * Reports whether a result still applies. The closure must be accepted and be the closer's
 * accepted closure, and it must hold this same result instance. The scope must be active and not
 * closing, and the continuation epoch must be set and equal the current credentials epoch.
 */
package com.torletor.kmp.auth.tokens

import com.torletor.kmp.auth.tokens.SessionCloser.Pending
import kotlinx.coroutines.isActive

internal class ClosureStillValid(
    private val pending: Pending,
    private val closer: SessionCloser,
    private val result: SessionClosureResult?,
) : () -> Boolean {
    override fun invoke(): Boolean {
        val state = closer.epochs
        val captured = pending.continuationEpoch
        return pending.accepted &&
                closer.acceptedClosure === pending &&
                pending.result === result &&
                closer.scope.isActive &&
                !state.closing.get() &&
                captured != null &&
                captured == state.credentials.get()
    }
}
