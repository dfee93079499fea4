/*
 * Checks the recorded result against pending inside the epochs write lock, returning what
 * ClosureStillValid answers.
 */
package com.torletor.kmp.auth.tokens

import com.torletor.kmp.auth.tokens.SessionCloser.Pending

internal class ClosureResultHandler(
    private val pending: Pending,
    private val closer: SessionCloser,
) : (SessionClosureResult) -> Boolean {
    override fun invoke(recordedResult: SessionClosureResult): Boolean = with(closer.epochs) {
        withWriteLock(ClosureStillValid(pending, closer, recordedResult))
    }
}
