/*
 * Lets threads wait out a failed token refresh. Marking the failure sets the block flag and
 * creates one shared latch, and clearing it lowers the flag, releases the latch and drops it.
 * Waiters fetch the latch under the lock but wait outside it. A separate flag records whether a
 * passport check is awaited.
 */
package ru.talrolor.monitoring

import com.torletor.platform.netclient.PassportRequestGate
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

/**
 * Реализация [PassportRequestGate].
 *
 * Реализует:
 * 1) Логику блокировки запросов после неудачного refresh
 * 2) Флаг ожидания проверки паспорта
 */
class PassportRequestGateImpl : PassportRequestGate {

    private var lastPassportCheckTime = AtomicLong(0L)
    private var refreshFailureBlockingRequests = AtomicBoolean(false)
    /**
     * Null means no failed refresh is pending; it is read and replaced only while holding lock.
     */
    private var refreshFailureResolutionLatch: CountDownLatch? = null
    private var passportCheckFailCount = AtomicInteger(0)
    private var waitingForPassportCheck = AtomicBoolean(false)
    private val lock = Any()

    override fun awaitFailedRefreshResolution(): Boolean {
        val latch = synchronized(lock) {
            refreshFailureResolutionLatch
        }

        return if (latch == null) {
            true
        } else {
            // Whether woken by a clear or by the five-minute timeout, the result comes from the
            // flag, so a timeout with the block still set returns false.
            latch.await(5L, TimeUnit.MINUTES)

            !refreshFailureBlockingRequests.get()
        }
    }

    override fun clearRefreshFailedBlock() {
        synchronized(lock) {
            refreshFailureBlockingRequests.set(false)
            refreshFailureResolutionLatch?.countDown()
            refreshFailureResolutionLatch = null
        }
    }

    override fun isRequestBlockedByFailedRefresh(): Boolean {
        return refreshFailureBlockingRequests.get()
    }

    override fun isWaitingForPassportCheck(): Boolean {
        return waitingForPassportCheck.get()
    }

    override fun markRefreshFailedAndBlockRequests() {
        synchronized(lock) {
            refreshFailureBlockingRequests.set(true)

            // Repeated marks reuse the existing latch, so a single clear releases every waiter.
            if (refreshFailureResolutionLatch == null) {
                refreshFailureResolutionLatch = CountDownLatch(1)
            }
        }
    }

    override fun setWaitingForPassportCheck(waiting: Boolean) {
        waitingForPassportCheck.set(waiting)
    }
}
