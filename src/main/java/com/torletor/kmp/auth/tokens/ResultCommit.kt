/*
 * Decides, under the epochs write lock, whether a closure result can be committed: an ENDED
 * cleanup goes through pending.proceedToEndLocked, while any other outcome only checks that the
 * accepted closure is still current.
 */
package com.torletor.kmp.auth.tokens

import com.torletor.kmp.auth.tokens.SessionCloser.Pending

internal class ResultCommit(
    private val pending: Pending,
    private val closer: SessionCloser,
    private val result: SessionClosureResult,
) : () -> Boolean {

    override fun invoke(): Boolean =
        if (result.cleanup == SessionEndResult.ENDED) {
            closer.epochs.withWriteLock {
                pending.proceedToEndLocked(
                    closer = closer,
                    result = result,
                )
            }
        } else {
            closer.epochs.withWriteLock(AcceptedStillCurrent(pending, closer, result))
        }
}
