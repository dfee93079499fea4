/*
 * True only while the closer's scope is active and its current pending closure is this exact
 * Pending, compared by identity.
 */
package com.torletor.kmp.auth.tokens

import com.torletor.kmp.auth.tokens.SessionCloser.Pending
import kotlinx.coroutines.isActive

internal class IsActivePending(
    private val pending: Pending,
    private val closer: SessionCloser,
) : () -> Boolean {

    override fun invoke(): Boolean =
        closer.scope.isActive && closer.pending === pending
}
