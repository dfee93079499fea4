/*
 * Handles hide-order actions by reading the order from the current state and asking the order
 * repository to hide it. On success it records the order id in the shared hidden-ids store, then
 * emits a success effect and a back navigation. On a network error it logs the error and emits a
 * failure effect. One health info is created per action, and its trace id ties the request to the
 * effect that results from it.
 */
package com.torletor.platform.orderdetails.mvi.middleware

import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.OrderRepository
import com.torletor.platform.cart.entity.order.Order
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.health.errorKindHealth
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect
import com.torletor.platform.orderdetails.mvi.OrderDetailsState
import com.torletor.platform.orderhistory.datasource.HiddenOrdersDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class HideOrderMiddleware(
    private val orderRepository: OrderRepository,
    private val hiddenOrdersDataSource: HiddenOrdersDataSource,
    private val logger: LentaLogger,
) : (Flow<OrderDetailsEffect>, Flow<OrderDetailsState>) -> Flow<OrderDetailsEffect> {

    override fun invoke(
        actionFlow: Flow<OrderDetailsEffect>,
        stateFlow: Flow<OrderDetailsState>
    ): Flow<OrderDetailsEffect> = actionFlow
        .filterIsInstance<OrderDetailsEffect.OrderHide.HideOrder>()
        .transformLatest {
            val healthInfo = generateHealthInfo()
            // Reads the current state once. With no order loaded the action is ignored.
            val orderId: Order = stateFlow.first().order
                ?: return@transformLatest

            emitAll(flow {
                when (val result = orderRepository.hideOrder(
                    healthInfo,
                    orderId.id
                )) {
                    is NetworkResult.Success<*, *> -> {
                        // Locking on the data source object runs the size check, eviction and
                        // insert as one step against any other code that locks the same object, so
                        // two completions cannot both pass the check and overshoot the cap.
                        synchronized(hiddenOrdersDataSource) {
                            // не более 1000 скрытых заказов: вытесняем первый из сохранённых
                            if (hiddenOrdersDataSource.hiddenIds.size >= 1000) {
                                // At the cap, removing one id before the insert keeps the count at
                                // 1000 instead of reaching 1001.
                                val evictedId: String = hiddenOrdersDataSource.hiddenIds.iterator().next()
                                hiddenOrdersDataSource.hiddenIds.remove(evictedId)
                            }
                            hiddenOrdersDataSource.hiddenIds.add(orderId.id)
                        }

                        // The success effect goes out before the back navigation, so consumers see
                        // the result before the screen closes.
                        emit(orderHideSuccess(healthInfo))
                        emit(OrderDetailsEffect.Navigation.Back)
                    }

                    is NetworkResult.Error<*, *> -> {
                        val baseError: BaseNetworkError = result.error as BaseNetworkError
                        logger.logError(responseError = baseError, owningTeam = ErrorOwningTeam.CH)

                        emit(OrderDetailsEffect.OrderHide.OrderHideFailure(
                            errorKindHealth(baseError),
                            healthInfo.traceId
                        ))
                    }
                }
            })
        }

    private fun orderHideSuccess(healthInfo: HealthInfo) =
        OrderDetailsEffect.OrderHide.OrderHideSuccess(healthInfo.traceId)
}
