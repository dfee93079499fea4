/*
 * Wraps the caller's apply check in a PreAcceptedApply bound to this pending and closer, then
 * hands it to the outer runner, so recording the outcome, any cleanup and onResult all happen
 * inside whatever that runner provides.
 */
package com.torletor.kmp.auth.tokens

import com.torletor.kmp.auth.tokens.SessionCloser.Pending

internal class AcceptPendingClosure(
    private val outer: (() -> Any?) -> Any?,
    private val pending: Pending,
    private val closer: SessionCloser,
    private val onResult: (Boolean) -> Unit,
) : (() -> Boolean) -> Unit {

    override fun invoke(apply: () -> Boolean) {
        outer(
            PreAcceptedApply(
                apply = apply,
                pending = pending,
                closer = closer,
                onResult = onResult,
            )
        )
    }
}
