package com.torletor.kmp.auth.tokens

import com.torletor.kmp.network.NetworkFailureReason
import com.torletor.kmp.network.NetworkResult
import com.torletor.kmp.network.RefreshOutcome
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Serialises refresh attempts.
 *
 * Only one refresh runs at a time for a given epoch. Concurrent [refresh] calls for
 * the *same* epoch coalesce onto the in-flight one.
 *
 * A call carrying an *older* epoch than the in-flight refresh gets the sentinel
 * INTERRUPTED outcome (a CANCELLED failure) and is NOT started as a second
 * concurrent refresh.
 *
 * The refresh job completes its deferred with INTERRUPTED through invokeOnCompletion
 * if it ends without a result, and isActive is used for staleness checks.
 */
public class RefreshCoordinator(private val scope: CoroutineScope) {

    private class Running(val epoch: Long, val outcome: CompletableDeferred<RefreshOutcome>)

    private val mutex = Mutex()
    private var running: Running? = null

    /**
     * Waits until any in-flight refresh for [epoch] finishes.
     *
     * Returns immediately if no refresh is running for that epoch (i.e. it has already
     * completed or never started with this epoch).
     */
    public suspend fun awaitRefresh(epoch: Long) {
        val outcome = mutex.withLock {
            val current = running
            // A completed entry is never cleared, so isActive keeps a finished refresh from being
            // awaited again.
            if (current != null && current.epoch == epoch && current.outcome.isActive) {
                current.outcome
            } else {
                null
            }
        }
        // This waits outside the lock so it does not block refresh().
        outcome?.await()
    }

    /**
     * Runs [attempt] under the coordinator.
     *
     * - Same [epoch] as in-flight: returns the same outcome (coalesce).
     * - Older [epoch] than in-flight: returns the sentinel INTERRUPTED outcome immediately.
     * - Newer [epoch], or nothing in flight: starts a fresh refresh.
     */
    public suspend fun refresh(
        epoch: Long,
        attempt: suspend () -> RefreshOutcome,
    ): RefreshOutcome {
        val deferred = mutex.withLock {
            val current = running
            // Treat a completed-but-not-cleared entry as stale.
            val staleRunning = if (current != null && !current.outcome.isActive) null else current

            when {
                staleRunning != null && staleRunning.epoch == epoch -> {
                    // Same epoch already in-flight: coalesce onto it.
                    staleRunning.outcome
                }

                // An already-completed deferred means the await below returns the sentinel at
                // once.
                staleRunning != null && staleRunning.epoch > epoch -> {
                    // Epoch has advanced; the caller's epoch is stale.
                    // Return the sentinel instead of starting a second concurrent refresh.
                    CompletableDeferred(INTERRUPTED)
                }

                else -> {
                    // Newer epoch or no running entry: start a fresh refresh for this epoch.
                    val deferred = CompletableDeferred<RefreshOutcome>()
                    // The entry is published under the lock before the job starts, so a concurrent
                    // call with the same epoch finds it and coalesces instead of launching a
                    // second attempt.
                    running = Running(epoch, deferred)
                    deferred.also {
                        val job = scope.launch {
                            deferred.complete(attempt())
                        }
                        // If the job ends without a result (e.g. scope cancellation), mark the
                        // deferred so any awaiter gets a sentinel instead of blocking.
                        job.invokeOnCompletion {
                            // This is a no-op when attempt() already completed the deferred. It
                            // only takes effect if the job ended without a result, such as by
                            // cancellation or a thrown exception, so awaiters never hang.
                            deferred.complete(INTERRUPTED)
                        }
                    }
                }
            }
        }
        // The await runs outside the lock, so other callers can coalesce or get the sentinel while
        // this refresh is still running.
        return deferred.await()
    }

    private companion object {
        /**
         * Sentinel outcome for a refresh request whose epoch is older than the one
         * currently in flight, or whose refresh job ended without a result.
         */
        val INTERRUPTED: RefreshOutcome = RefreshOutcome.Failed(
            NetworkResult.Failed(NetworkFailureReason.CANCELLED, null, null)
        )
    }
}
