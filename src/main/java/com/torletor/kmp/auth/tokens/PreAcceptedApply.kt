/*
 * Runs the apply check once, stores its outcome in pending.preAccepted, starts cleanup only when
 * the check passed, and finally reports the same outcome to onResult, so a false result never
 * starts cleanup.
 */
package com.torletor.kmp.auth.tokens

import com.torletor.kmp.auth.tokens.SessionCloser.Pending

internal class PreAcceptedApply(
    private val apply: () -> Boolean,
    private val pending: Pending,
    private val closer: SessionCloser,
    private val onResult: (Boolean) -> Unit,
) : () -> Unit {

    override fun invoke() {
        val preAccepted = apply.invoke()
        pending.preAccepted = preAccepted

        if (preAccepted) {
            closer.beginCleanup(pending)
        }

        onResult(preAccepted)
    }
}
