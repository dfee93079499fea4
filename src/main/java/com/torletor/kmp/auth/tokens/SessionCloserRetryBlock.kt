package com.torletor.kmp.auth.tokens

import kotlinx.coroutines.sync.withLock

/** Retries the cleanup of a pending session closure. */
internal class SessionCloserRetryBlock(
    private val pending: SessionCloser.Pending,
    private val closer: SessionCloser,
) {
    /**
     * Every branch, the early ENDED one included, reports its result through finishClosure.
     */
    suspend fun run(): SessionClosureResult =
        if (pending.continuationEpoch != null) {
            // A continuation epoch is already recorded, so the session counts as ended.
            SessionEndResult.ENDED
        } else {
            closer.lock.withLock {
                // Checked under the epochs write lock nested inside closer.lock; the identity is
                // republished even if dropped throws.
                if (closer.epochs.withWriteLock { pending.dropped(closer) }) {
                    SessionEndResult.DROPPED
                } else {
                    closer.cleanup(pending, preserveContinuation = true)
                }
            }
        }.let { ended -> closer.finishClosure(pending, ended) }
}
