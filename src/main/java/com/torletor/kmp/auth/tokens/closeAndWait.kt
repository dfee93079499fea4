/*
 * Closes the session with no Pending attached and returns the end result from closeSession.
 */
package com.torletor.kmp.auth.tokens

internal suspend fun SessionCloser.closeAndWait(
    reason: SessionEndReason,
    epoch: Long,
    credentialsEpoch: Long,
): SessionEndResult = closeSession(
    reason,
    epoch,
    credentialsEpoch,
    null,
)
