/*
 * Fetches recent order statuses when asked and turns them into a Fetched effect; states are
 * ignored. Each Get item in the action stream starts a repository request. Because transformLatest
 * cancels the previous block when a newer Get arrives, only the latest request can emit. Failed or
 * non-list results and thrown errors emit nothing, so the effect stream just stays silent for that
 * request.
 */
package com.torletor.platform.main.home.mvi.middleware

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.OrderRepository
import com.torletor.platform.cart.entity.order.RecentOrderStatus
import com.torletor.platform.main.home.mvi.effects.HomeEffect
import com.torletor.platform.main.home.mvi.states.HomeState
import com.torletor.platform.main.home.mvi.effects.RecentOrdersStatusesEffect
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

internal class GetRecentOrdersStatusesMiddleware(
    private val orderRepository: OrderRepository,
    private val logger: LentaLogger,
) : HomeMiddleWare {

    override fun invoke(
        actions: Flow<HomeActions>,
        states: Flow<HomeState?>,
    ): Flow<HomeEffect> {
        return actions
            .filterIsInstance<RecentOrdersStatusesEffect.Get>()
            .transformLatest {
                emitAll(
                    flow {
                        // Errors are only logged; a failed request emits nothing.
                        try {
                            // Success data is cast loosely: non-list data yields null and no
                            // effect, and foreign elements are filtered out, so a three-item list
                            // holding one foreign element gives Fetched with two statuses; an
                            // empty list still emits Fetched with an empty list.
                            when (val result = orderRepository.recentOrdersStatuses()) {
                                is NetworkResult.Success<*, *> -> (result.data as? List<*>)
                                    ?.filterIsInstance<RecentOrderStatus>()
                                    ?.let { RecentOrdersStatusesEffect.Fetched(it) }
                                else -> null
                            }?.let { emit(it) }
                        } catch (throwable: Throwable) {
                            // Rethrowing lets transformLatest cancel a superseded request
                            // normally; without it the cancellation would be logged as an error.
                            if (throwable is CancellationException) throw throwable
                            logger.logError(throwable)
                        }
                    }
                )
            }
    }
}
