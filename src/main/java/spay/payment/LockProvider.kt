/*
 * Supplies a new, separate ReentrantReadWriteLock on every invocation, so callers never share a
 * lock.
 */
package spay.payment

import java.util.concurrent.locks.ReentrantReadWriteLock

object LockProvider : () -> ReentrantReadWriteLock {
    override fun invoke() = ReentrantReadWriteLock()
}
