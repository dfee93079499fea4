package com.torletor.kmp.address.data

import kotlin.time.Clock
import kotlin.time.ExperimentalTime

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Share the result of a non-concurrent call for a short window.
 *
 * - The first call after expiry runs the block and caches the result.
 * - Any subsequent call within [ttlMillis] returns the cached result.
 * - The window is measured from the end of the last executed call.
 * - Concurrency: a Mutex ensures only one execution per window.
 */
@OptIn(ExperimentalTime::class)
class RecentCallShare<T>() {
    private val ttlMillis = 500L
    private val mutex = Mutex()
    /**
     * Wrapping the result in a Pair lets a null T be cached and still be told apart from having no
     * entry.
     */
    private var last: Pair<Long, T>? = null

    /**
     * The lock is held while block runs, so concurrent callers wait and then reuse the result
     * instead of running block again.
     */
    suspend fun run(block: suspend () -> T): T = mutex.withLock {
        val now = Clock.System.now().toEpochMilliseconds()
        useCache(now)?.let {
            return it.second
        }

        val result = block()
        // The time is taken after block ends, so the window starts then. For example, a call that
        // finishes at 1000 is reused by calls up to 1499.
        val finished = Clock.System.now().toEpochMilliseconds()
        last = finished to result
        return result
    }

    private fun useCache(now: Long): Pair<Long, T>? {
        val prev = last

        val result = if (prev != null) {
            val age = now - prev.first
            if (age < ttlMillis) {
                prev
            } else null
        } else null

        return result
    }
}
