/*
 * Turns requests to hide an order from the order history into repository calls, and then into
 * result effects. The class is a function from the action flow and the state flow to an output
 * flow, and it reads only the actions. Each HideOrder action gets its own inner flow. That flow
 * calls the repository once and emits an overlay result, followed by a snackbar feedback effect.
 */
package com.torletor.platform.orderhistory.mvi.middleware

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.OrderRepository
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.orderhistory.OrdersHistoryGlobalSnackbar
import com.torletor.platform.orderhistory.mvi.FeedbackEffect
import com.torletor.platform.orderhistory.mvi.OverlayEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class HideOrderMiddleware(
    val dispatchers: AppDispatchers,
    val orderRepository: OrderRepository,
    val logger: LentaLogger
) : (Flow<Any>, Flow<Any>) -> Flow<Any> {

    /**
     * Only HideOrder actions are handled. A new action does not cancel a still-running hide request,
     * so every order gets a success or a failure effect. The repository call and
     * the emissions run on the default dispatcher.
     */
    override fun invoke(
        actions: Flow<Any>,
        @Suppress("UNUSED_PARAMETER") state: Flow<Any>
    ): Flow<Any> = actions
        .filterIsInstance<OverlayEffect.OrderHide.HideOrder>()
        .flatMapMerge { action ->
            val healthInfo = generateHealthInfo()
            // The health info is made once per action when the action is mapped, so the repository
            // call receives it as a fixed value.
            flow {
                val result = orderRepository.hideOrder(
                    healthInfo = healthInfo,
                    orderId = action.orderId
                )
                // A result that is neither Success nor Error emits nothing.
                when (result) {
                    is NetworkResult.Success<*, *> -> {
                        // Within one order, the overlay effect always comes before its snackbar.
                        // Effects for different orders can interleave, because the inner flows are
                        // merged.
                        emit(OverlayEffect.OrderHide.OrderHideSuccess(action.orderId))
                        emit(
                            FeedbackEffect.ShowOrderHistorySnackbar(
                                snackbar = OrdersHistoryGlobalSnackbar.OrderHideSuccess
                            )
                        )
                    }
                    is NetworkResult.Error<*, *> -> {
                        // The error is logged before either failure effect. The failure effect
                        // carries no order id, so it does not say which order failed.
                        logger.logError(
                            responseError = result.error as BaseNetworkError,
                            owningTeam = ErrorOwningTeam.CH
                        )
                        emit(OverlayEffect.OrderHide.OrderHideFailure)
                        emit(
                            FeedbackEffect.ShowOrderHistorySnackbar(
                                snackbar = OrdersHistoryGlobalSnackbar.OrderHideFailure
                            )
                        )
                    }
                }
            }
        }.flowOn(dispatchers.default)
}
