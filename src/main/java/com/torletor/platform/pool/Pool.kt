/*
 * Lets concurrent callers share one run of suspend work per string key and keeps the result for a
 * while. The first caller for a key runs the work into a shared deferred, and every other caller
 * awaits that deferred. After each call, a daemon timer drops the cached result and its cleanup
 * record once the delay has passed.
 */
package com.torletor.platform.pool

import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

object Pool {
    /**
     * Maps each key to its shared result, whether that result is still running or already done.
     */
    private val pool = LinkedHashMap<String, Deferred<Any?>>()
    private val cleanerPoolTask = LinkedHashMap<String, Deferred<Unit>>()
    private val mutex = Mutex()
    private val timer = Timer("Pool", true)

    /**
     * Runs [block] once per key; concurrent callers with the same key share its result,
     * which stays cached until [cacheTime] milliseconds have passed.
     */
    suspend fun <T : Any> operation(key: String, cacheTime: Long, block: suspend () -> T): T {
        var created: CompletableDeferred<Any?>? = null
        val deferred = mutex.withLock {
            // Only the caller whose lambda ran gets a non-null created, so block runs once per
            // cached entry.
            pool.getOrPut(key) { CompletableDeferred<Any?>().also { created = it } }
        }
        try {
            created?.let { d ->
                try { d.complete(block()) } catch (e: Throwable) {
                    // A failed or cancelled run is not kept, so the next caller runs block again.
                    withContext(NonCancellable) { mutex.withLock { pool.remove(key, d) } }
                    d.completeExceptionally(e)
                }
            }
            @Suppress("UNCHECKED_CAST")
            return deferred.await() as T
        } finally {
            // NonCancellable lets the cleanup be armed even when the caller was cancelled or block
            // threw.
            withContext(NonCancellable) {
                timerCleanTask(key, cacheTime)
            }
        }
    }

    private suspend fun timerCleanTask(key: String, cacheTime: Long) {
        val deferred = mutex.withLock {
            // getOrPut keeps one pending timer per key, and later calls with a different cacheTime
            // do not reschedule it. With cacheTime 5000, the entry goes about 5 seconds after the
            // first finishing call.
            cleanerPoolTask.getOrPut(key) {
                coroutineScope {
                    async {
                        timer.schedule(object : TimerTask() {
                            override fun run() {
                                // The timer thread blocks here until the mutex is free.
                                runBlocking {
                                    mutex.withLock {
                                        pool.remove(key)
                                        cleanerPoolTask.remove(key)
                                    }
                                }
                            }
                        }, cacheTime)
                    }
                }
            }
        }
        deferred.await()
    }
}
