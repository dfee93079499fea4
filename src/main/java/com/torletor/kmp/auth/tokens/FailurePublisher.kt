/*
 * Completion callback that takes an optional failure, acquires the epochs write lock and hands
 * pending, its deferred and that failure (which may be null) to failPendingLocked inside the lock.
 */
package com.torletor.kmp.auth.tokens

import com.torletor.kmp.auth.tokens.SessionCloser.Pending
import kotlinx.coroutines.Deferred

internal class FailurePublisher(
    private val closer: SessionCloser,
    private val pending: Pending,
    private val coroutine: Deferred<SessionClosureResult>,
) : (Throwable?) -> Unit {

    override fun invoke(failure: Throwable?) {
        closer.epochs.withWriteLock {
            failPendingLocked(
                pending = pending,
                coroutine = coroutine,
                failure = failure,
            )
        }
    }
}
