/*
 * Records error as the failure and clears the flight, but only while that flight is still this
 * coroutine, leaving newer flights untouched.
 */
package com.torletor.kmp.auth.tokens

import kotlinx.coroutines.Deferred

internal class FlightFailureReset(
    private val pending: SessionCloser.Pending,
    private val coroutine: Deferred<SessionClosureResult>?,
    private val error: Throwable?,
) : () -> Unit {
    override fun invoke() {
        if (pending.flight === coroutine) {
            pending.flight = null
            pending.failure = error
        }
    }
}
