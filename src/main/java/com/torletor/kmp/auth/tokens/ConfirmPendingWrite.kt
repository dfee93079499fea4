/*
 * Checks, while holding the epochs write lock, that the closer's scope is active and this pending
 * is still current.
 */
package com.torletor.kmp.auth.tokens

import com.torletor.kmp.auth.tokens.SessionCloser.Pending

internal class ConfirmPendingWrite(
    private val pending: Pending,
    private val closer: SessionCloser,
) : () -> Boolean {

    override fun invoke(): Boolean =
        closer.epochs.withWriteLock(IsActivePending(pending, closer))
}
