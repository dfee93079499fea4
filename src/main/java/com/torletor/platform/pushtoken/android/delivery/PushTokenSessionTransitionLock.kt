/*
 * Wraps one ReentrantLock so callers run a block exclusively and get its result back; the thread
 * holding the lock may enter again.
 */
package com.torletor.platform.pushtoken.android.delivery

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class PushTokenSessionTransitionLock {
    internal val lock = ReentrantLock()

    fun <T> withLock(block: () -> T): T = lock.withLock(block)
}
