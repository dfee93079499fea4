package com.torletor.platform.cart.orderedit.common.mvi.middleware

import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.OrderRepository
import com.torletor.platform.cart.OrderReturn
import com.torletor.platform.cart.entity.order.Order
import com.torletor.platform.cart.orderedit.common.isEditStartAllowed
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.netcliententity.NetworkResult
import kotlin.time.ComparableTimeMark
import kotlin.time.DurationUnit
import kotlin.time.TimeSource
import kotlin.time.toDuration
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Checks whether orders can be edited. Results are cached for a short time.
 */
class CheckOrderEditableCase(
    private val orderRepository: OrderRepository,
    private val logger: LentaLogger,
) {

    sealed interface Result {
        /** Order may be edited; the fresh order state is provided. */
        data class Editable(val order: Order) : Result

        /** Order may not be edited; the fresh order state is provided. */
        data class NotEditable(val order: Order) : Result

        /**
         * The result could not be obtained (lookup error or timeout).
         * Not cached.
         */
        object LookupFailed : Result
    }

    private class Cached(
        val orderId: String,
        val result: Result,
        val mark: ComparableTimeMark,
    )

    /**
     * Holds one entry only, so checking or remembering another order replaces it. Volatile because
     * remember writes it outside the mutex.
     */
    @Volatile
    private var cache: Cached? = null

    /**
     * Async-safe: serialized via [mutex] so that concurrent calls for the same [orderId]
     * run the slow path only once, the rest reuse the cached (already written) result.
     */
    suspend fun check(orderId: String): Result {
        return mutex.withLock {
            // A caller that waited on the lock finds the entry just written and skips the request.
            cached(orderId) ?: request(orderId)
                .also { result ->
                    // A transient failure is not written to the cache — retry next time
                    if (result !is Result.LookupFailed) {
                        cache = Cached(orderId, result, timeSource.markNow())
                    }
                }
        }
    }

    /** Feeds a fresh order state obtained elsewhere into the cache. */
    fun remember(order: Order) {
        // Writes without taking the mutex, so a check running at the same time may replace this
        // entry with its own result.
        cache = Cached(order.id, if (order.isEditStartAllowed()) Result.Editable(order) else Result.NotEditable(order), timeSource.markNow())
    }

    fun cached(orderId: String): Result? {
        val current = cache ?: return null
        // Valid only for the same order and under CACHE_TTL. An entry marked at 0 s is served
        // until just before 30 s, then refetched.
        return current.takeIf { orderId == it.orderId && it.mark.elapsedNow() < CACHE_TTL }?.result
    }

    private suspend fun request(orderId: String): Result {
        // Null here means a timeout or a thrown lookup error. Both end as LookupFailed and are not
        // cached.
        val orderLookupResult =
            withTimeoutOrNull(NETWORK_TIMEOUT) {
                runCatching {
                    orderRepository.orderLookup(
                        orderId = orderId,
                        showTvd = false,
                        showSap = false,
                        returnData = OrderReturn(false, false),
                        healthInfo = generateHealthInfo(),
                    )
                }.getOrElse { throwable ->
                    logger.logError(
                        throwable = throwable,
                        tag = ERROR_TAG,
                        owningTeam = ErrorOwningTeam.CH,
                    )
                    null
                }
            }
        return when (orderLookupResult) {
            is NetworkResult.Success -> {
                // Only the first order of the list is checked. An empty list is logged and treated
                // as a failed lookup.
                val order = orderLookupResult.data.orderList.firstOrNull()
                if (order == null) {
                    logger.logError(
                        throwable = IllegalStateException("orderLookup returned empty orderList for orderId=$orderId"),
                        tag = ERROR_TAG,
                        owningTeam = ErrorOwningTeam.CH,
                    )
                    Result.LookupFailed
                } else if (order.isEditStartAllowed()) {
                    Result.Editable(order)
                } else {
                    Result.NotEditable(order)
                }
            }
            is NetworkResult.Error ->
                orderLookupResult.error.let { error ->
                    logger.logError(
                        responseError = error,
                        owningTeam = ErrorOwningTeam.CH,
                    )
                    Result.LookupFailed
                }

            null -> Result.LookupFailed
        }
    }

    /**
     * Monotonic, so the TTL is not affected by changes to the wall clock.
     */
    private val timeSource = TimeSource.Monotonic
    private val mutex = Mutex()

    private companion object {
        val CACHE_TTL = 30.toDuration(DurationUnit.SECONDS)
        // Milliseconds, as taken by withTimeoutOrNull, so each lookup gets 5 s.
        const val NETWORK_TIMEOUT = 5_000L
        const val ERROR_TAG = "CheckOrderEditableCase"
    }
}
