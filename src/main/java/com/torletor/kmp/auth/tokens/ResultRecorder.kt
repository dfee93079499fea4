/*
 * Stores a successful result on pending and clears its failure and flight.
 */
package com.torletor.kmp.auth.tokens

import com.torletor.kmp.auth.tokens.SessionCloser.Pending

internal class ResultRecorder(
    private val pending: Pending,
    private val result: SessionClosureResult,
) : () -> Unit {
    override fun invoke() {
        pending.result = result
        pending.failure = null
        pending.flight = null
    }
}
