/*
 * True when the closer's serverExpiry holds a pair equal to this Pending's epoch and credentials
 * epoch; the two Pairs are compared by value, not identity.
 */
package com.torletor.kmp.auth.tokens

import com.torletor.kmp.auth.tokens.SessionCloser.Pending

internal class PendingEpochMatch(
    private val pending: Pending,
    private val closer: SessionCloser,
) : () -> Boolean {

    override fun invoke(): Boolean =
        closer.serverExpiry.get() == (pending.epoch to pending.credentialsEpoch)
}
