/*
 * True only when the closer's current pending closure is this very Pending object, compared by
 * reference identity.
 */
package com.torletor.kmp.auth.tokens

import com.torletor.kmp.auth.tokens.SessionCloser.Pending

internal class PendingIdentityCheck(
    private val pending: Pending,
    private val closer: SessionCloser,
) : () -> Boolean {

    override fun invoke(): Boolean =
        closer.pending === pending
}
