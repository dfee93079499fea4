/*
 * True only while the closer's scope is active and this same Pending, compared by identity, is
 * both the accepted and the current closure, still holding this exact result object.
 */
package com.torletor.kmp.auth.tokens

import com.torletor.kmp.auth.tokens.SessionCloser.Pending
import kotlinx.coroutines.isActive

internal class AcceptedStillCurrent(
    private val pending: Pending,
    private val closer: SessionCloser,
    private val result: SessionClosureResult,
) : () -> Boolean {

    override fun invoke(): Boolean =
        closer.scope.isActive &&
                closer.acceptedClosure === pending &&
                pending.result === result &&
                closer.pending === pending
}
