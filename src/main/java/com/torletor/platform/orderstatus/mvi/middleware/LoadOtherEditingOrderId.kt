package com.torletor.platform.orderstatus.mvi.middleware

import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.OrderRepository
import com.torletor.platform.cart.entity.order.RecentOrderStatus
import com.torletor.platform.cart.entity.order.findOtherEditingOrderId
import com.torletor.platform.netcliententity.NetworkResult
import kotlin.coroutines.cancellation.CancellationException

/**
 * Returns null on a network error and on any thrown exception other than cancellation, after logging it. Callers cannot
 * tell that apart from there being no other editing order.
 */
suspend fun loadOtherEditingOrderId(
    orderId: String,
    orderRepository: OrderRepository,
    logger: LentaLogger
): String? =
    try {
        when (val result = orderRepository.recentOrdersStatuses()) {
            is NetworkResult.Success<*, *> -> {
                @Suppress("UNCHECKED_CAST")
                findOtherEditingOrderId(orderId, result.data as List<RecentOrderStatus>)
            }
            is NetworkResult.Error<*, *> -> {
                logger.logError(result.error as BaseNetworkError, owningTeam = ErrorOwningTeam.CH)
                null
            }
            else -> null
        }
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        logger.logError(e, owningTeam = ErrorOwningTeam.CH)
        null
    }
