/*
 * Turns each request for recent order statuses into a repository fetch and emits a Fetched effect
 * carrying the status list when the call succeeds. The middleware is a function over the effect
 * and state flows, but only the effect flow drives it.
 */
package com.torletor.platform.startpage.startpage.mvi.middleware

import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.OrderRepository
import com.torletor.platform.cart.entity.order.RecentOrderStatus
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.mvi.StartPageState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

internal class GetRecentOrdersStatusesMiddleware(
    private val orderRepository: OrderRepository,
    private val logger: LentaLogger
) : (Flow<StartPageEffect>, Flow<StartPageState>) -> Flow<StartPageEffect> {

    override operator fun invoke(
        actions: Flow<StartPageEffect>,
        effects: Flow<StartPageState>
    ): Flow<StartPageEffect> {
        return actions.filterIsInstance<StartPageEffect.RecentOrdersStatuses.Get>()
            .flatMapLatest {
                flow {
                    // Loading and emitting share one failure path: any error is only logged
                    runCatching {
                        when (val result = orderRepository.recentOrdersStatuses()) {
                            is NetworkResult.Success<*, *> -> {
                                // The cast is unchecked and relies on the repository's success
                                // data being a list of RecentOrderStatus.
                                @Suppress("UNCHECKED_CAST")
                                emit(StartPageEffect.RecentOrdersStatuses.Fetched(result.data as List<RecentOrderStatus>))
                            }

                            else -> return@flow
                        }
                    }
                        .onFailure {
                            // Errors are attributed to the GR owning team.
                            logger.logError(throwable = it, owningTeam = ErrorOwningTeam.GR)
                        }
                }
            }
    }
}
