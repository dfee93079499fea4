/*
 * Hands a ScheduleRelease for this pending and closer to the outer runner, which decides when it
 * runs; whatever outer returns is discarded.
 */
package com.torletor.kmp.auth.tokens

import com.torletor.kmp.auth.tokens.SessionCloser.Pending

internal class ScheduleAcceptance(
    private val outer: (() -> Any?) -> Any?,
    private val closer: SessionCloser,
    private val pending: Pending,
) : () -> Unit {

    override fun invoke() {
        outer(
            ScheduleRelease(
                pending = pending,
                closer = closer,
            )
        )
    }
}
