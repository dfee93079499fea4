/*
 * Finds the order to rate for a scanned barcode by asking the order service, then stores the first
 * returned order in a caller-supplied map keyed by its id and returns that id. Anyone holding the
 * same map can later read orders stored here. Service errors, empty results and thrown exceptions
 * all come back as a GoalTasksResult error instead of an exception; coroutine cancellation is the
 * one exception rethrown.
 */
package com.torletor.platform.goals.di.goaltasks

import com.lansatec.core.error.errors.ApiErrorNew
import com.torletor.kmp.goals.data.result.GoalTasksError
import com.torletor.kmp.goals.data.result.GoalTasksResult
import com.torletor.kmp.goals.repository.rate.GoalTasksOrderRepository
import com.torletor.platform.cart.OrderReturn
import com.torletor.platform.cart.entity.order.Order
import com.torletor.platform.goals.di.GoalsDependencies
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.netcliententity.NetworkResult
import kotlin.coroutines.cancellation.CancellationException

class GoalTasksOrderRepositoryBridge(
    private val deps: GoalsDependencies,
    private val cachedOrders: LinkedHashMap<String, Order>,
) : GoalTasksOrderRepository {

    override suspend fun getOrderIdForRate(barcode: String): GoalTasksResult<String> {
        // Any failure while looking up the order is reported as an error without a message.
        try {
            // The same payment-availability flag is passed as both boolean arguments of the
            // lookup.
            val isPaymentAvailable = deps.paymentAvailableRepository.isPaymentAvailable()
            val result = deps.orderRepository.orderLookupNew(
                barcode,
                isPaymentAvailable,
                isPaymentAvailable,
                OrderReturn(false, false),
                generateHealthInfo(),
            )
            return when (result) {
                is NetworkResult.Success -> {
                    // Only the first order in the list is used; an empty list gives an error with
                    // no message.
                    val order = result.data.orderList.firstOrNull()
                    if (order == null) {
                        GoalTasksResult(error = GoalTasksError(null))
                    } else {
                        // A repeated id overwrites the earlier entry, and the map keeps its
                        // original insertion position.
                        cachedOrders[order.id] = order
                        GoalTasksResult(data = order.id)
                    }
                }
                is NetworkResult.Error -> {
                    // A non-blank message wins, then a non-blank description, otherwise null; e.g.
                    // message " " with description "Not found" gives "Not found". Errors that are
                    // not ApiErrorNew give null.
                    val message = (result.error as? ApiErrorNew)
                        ?.let { it.message?.ifBlank { null } ?: it.description?.ifBlank { null } }
                    GoalTasksResult(error = GoalTasksError(message = message))
                }
            }
        } catch (@Suppress("TooGenericExceptionCaught") error: Throwable) {
            // Rethrowing cancellation lets the coroutine stop when cancelled instead of reporting
            // a lookup error.
            if (error is CancellationException) throw error
            return GoalTasksResult(error = GoalTasksError(null))
        }
    }
}
