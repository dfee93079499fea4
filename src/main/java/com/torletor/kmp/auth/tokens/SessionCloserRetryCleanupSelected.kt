/*
 * Retries cleanup of one pending closure under the closer's lock, and only while it is still the
 * closer's current pending.
 */
package com.torletor.kmp.auth.tokens

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

private class SessionCloserRetryCleanupSelected(
    private val pending: SessionCloser.Pending,
    private val closer: SessionCloser,
) : suspend (CoroutineScope) -> SessionEndResult {

    override suspend fun invoke(scope: CoroutineScope): SessionEndResult =
        closer.lock.withLock {
            // If pending was cleared or replaced, the result is DROPPED and no cleanup runs.
            if (closer.epochs.withWriteLock {
                    closer.pending != pending
                }
            ) {
                return@withLock SessionEndResult.DROPPED
            }
            closer.cleanup(pending, true)
        }
}
