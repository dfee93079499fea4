/*
 * Closes the session on behalf of pending, waits for that to finish, then returns what
 * finishClosure produces from pending and the resulting cleanup outcome.
 */
package com.torletor.kmp.auth.tokens

import com.torletor.kmp.auth.tokens.SessionCloser.Pending

internal suspend fun SessionCloser.finishAfterClose(
    reason: SessionEndReason,
    epoch: Long,
    credentialsEpoch: Long,
    pending: Pending,
): SessionClosureResult {
    val result = closeSession(
        reason,
        epoch,
        credentialsEpoch,
        pending,
    )

    return finishClosure(
        pending = pending,
        cleanup = result,
    )
}
