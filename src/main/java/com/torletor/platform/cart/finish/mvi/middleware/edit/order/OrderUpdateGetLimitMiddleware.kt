/*
 * Fetches the order-edit limits each time a start-limits effect arrives while an order is being
 * edited and the edit is not force-finished, then reports the outcome as new effects. On success
 * the response becomes LimitsState.Limits with a remaining build time, and the build timer is
 * started from that time. On failure the error is logged, and then the code either navigates,
 * returns to the order or emits a request error, followed by a health error effect. The current
 * state is read with states.first() as a snapshot, and the cart mode's update type is reset before
 * each request. flatMapLatest means a newer start effect cancels a request still in flight.
 */
package com.torletor.platform.cart.finish.mvi.middleware.edit.order

import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.ErrorType
import com.lansatec.core.log.LentaLogger
import com.lansatec.core.log.Screens
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.CartMode
import com.torletor.platform.cart.CartModeRepository
import com.torletor.platform.cart.OrderRemainingBuildTimerRepository
import com.torletor.platform.cart.android.EditOrderRepository
import com.torletor.platform.cart.android.isOrderEditNotAllowedError
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.cart.finish.mvi.EditOrderRequestsFlow
import com.torletor.platform.cart.finish.mvi.LimitsState
import com.torletor.platform.cart.finish.mvi.middleware.filterInEditOrderMode
import com.torletor.platform.cart.finish.mvi.middleware.filterNotEditOrderForceFinished
import com.torletor.platform.health.errorKindHealth
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.navigation.Router
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.currentDeliveryType
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

@Suppress("TooGenericExceptionCaught")
internal class OrderUpdateGetLimitMiddleware(
    private val editOrderRepository: EditOrderRepository,
    private val cartModeRepository: CartModeRepository,
    private val orderRemainingBuildTimerRepository: OrderRemainingBuildTimerRepository,
    private val logger: LentaLogger,
    private val cartCache: CartCache,
    private val addressesService: AddressesService,
    private val router: Router,
    private val cancelOrderEditAndReturnCase: CancelOrderEditAndReturnCase
) : (Flow<CartFinishEffect>, Flow<CartFinishState>) -> Flow<CartFinishEffect> {

    override fun invoke(effects: Flow<CartFinishEffect>, states: Flow<CartFinishState>): Flow<CartFinishEffect> {
        return effects
            .filterIsInstance<CartFinishEffect.EditOrder.Requests.OrderUpdateGetLimit.Start>()
            .filterInEditOrderMode(states)
            .filterNotEditOrderForceFinished(cartModeRepository)
            .flatMapLatest { effect ->
                val healthInfo = generateHealthInfo()
                // healthInfo is created once per start effect, so the success and health-error
                // effects for that request carry the same traceId.
                flow {
                    // The reset happens before the network call, so the update type is NO_UPDATE
                    // whether the request succeeds or fails.
                    clearUpdateType(states)
                    when (val result = editOrderRepository.orderUpdateGetLimit()) {
                        is NetworkResult.Success -> {
                            val orderUpdateLimits = result.data

                            val maxItemCount = orderUpdateLimits.maxItemCount
                            val itemCount = orderUpdateLimits.itemCount
                            // Weights come as strings, and a non-numeric value becomes null
                            // instead of failing the whole result.
                            val maxOrderWeight = orderUpdateLimits.maxOrderWeight?.toDoubleOrNull()
                            val orderWeight = orderUpdateLimits.orderWeight?.toDoubleOrNull()

                            // Yields milliseconds until the build starts, clamped at zero. For
                            // example, a start at 10:00:30+0000 with the clock at 10:00:00 UTC
                            // gives 30000, while a start already past gives 0. A missing time
                            // gives null.
                            val orderStartBuildTimeMs = try {
                                orderUpdateLimits.startBuildTime?.let { timeStr ->
                                    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")
                                    // The pattern expects an offset written as +HHMM; other offset
                                    // forms throw and are handled by the catch below.
                                    val startTime = OffsetDateTime.parse(timeStr, formatter).toInstant().toEpochMilli()
                                    val currentTime = System.currentTimeMillis()

                                    val diff = startTime - currentTime
                                    maxOf(0L, diff)
                                }
                            } catch (e: Throwable) {
                                // A bad time is logged and only drops the remaining time to null;
                                // the limits are still emitted.
                                logger.logError(e)
                                null
                            }

                            val orderUpdateGetLimit = LimitsState.Limits(
                                maxItemCount = maxItemCount,
                                itemCount = itemCount,
                                maxOrderWeight = maxOrderWeight,
                                orderWeight = orderWeight,
                                remainingBuildTime = orderStartBuildTimeMs
                            )
                            // The timer starts only when a time is known, including when it is 0.
                            orderStartBuildTimeMs?.let { orderRemainingBuildTimerRepository.startTimer(it) }

                            emit(
                                CartFinishEffect.EditOrder.Requests.OrderUpdateGetLimit.Success(
                                    requestsFlow = effect.requestsFlow,
                                    limits = orderUpdateGetLimit,
                                    healthInfo = healthInfo
                                )
                            )
                        }
                        is NetworkResult.Error -> {
                            // Uses the overload that also inspects the original throwable when one
                            // exists; otherwise it judges by the error alone.
                            val errorIsNotAllowed = result.originalThrowable?.let { result.error.isOrderEditNotAllowedError(it) } ?: result.error.isOrderEditNotAllowedError()
                            val currentDeliveryType = addressesService.currentDeliveryType().name
                            logger.logError(
                                responseError = result.error,
                                responseScreen = Screens.CartFinishScreen(currentDeliveryType, cartCache.getCart()?.id, cartCache.getCart()?.userId?.toString()),
                                responseType = if (errorIsNotAllowed) ErrorType.SNACK_BAR_ERROR else ErrorType.FULL_SCREEN_ERROR
                            )
                            // A not-allowed error leads to navigation or a return to the order;
                            // any other error is passed on as a request error effect.
                            if (errorIsNotAllowed) {
                                val currentState = states.first()
                                // Prefers the order id from the current edit mode and falls back
                                // to the cached cart's pavOrderId; both can be null.
                                val orderId = ((currentState.cartMode as? CartMode.EditOrder)?.orderId)
                                    ?: cartCache.getCart()?.pavOrderId

                                // On first opening, the code returns to the order instead of
                                // showing the start-collect screen.
                                if (effect.requestsFlow != EditOrderRequestsFlow.FIRST_OPENING) {
                                    router.navigate(
                                        command = CartCommand.ShowStartCollectOrder(
                                            error = result.error,
                                            orderId = orderId,
                                            orderType = addressesService.currentDeliveryType().name
                                        )
                                    )
                                } else {
                                    try {
                                        cancelOrderEditAndReturnCase.returnToOrder(orderId, shouldShowSnackbar = true)
                                    } catch (e: Throwable) {
                                        // Rethrown so that cancellation from flatMapLatest or the
                                        // collector is not swallowed by the broad catch.
                                        if (e is CancellationException) {
                                            throw e
                                        }
                                        logger.logError(e, owningTeam = ErrorOwningTeam.CH)
                                    }
                                    // Emitted even when returnToOrder threw, so the finish effect
                                    // always follows this branch.
                                    emit(CartFinishEffect.EditOrder.ReturnFromEditOrderFinished)
                                }
                            } else {
                                // When there is no original throwable, no request error effect is
                                // emitted, and only the health effect below is sent.
                                result.originalThrowable?.let { throwable ->
                                    emit(CartFinishEffect.EditOrder.Requests.Error(effect, throwable))
                                }
                            }

                            val errorHealthKind = errorKindHealth(result.error)
                            // Sent on every error path after the branch-specific handling,
                            // including after navigation.
                            emit(CartFinishEffect.EditOrderHealth.Error.OrderUpdateGetLimit(errorHealthKind, healthInfo.traceId))
                        }
                    }
                }
            }
    }

    /**
     * Reads one state snapshot and changes the mode only when it is EditOrder; other modes are
     * left untouched.
     */
    private suspend fun clearUpdateType(states: Flow<CartFinishState>) {
        val state = states.first()
        val currentMode = state.cartMode
        if (currentMode is CartMode.EditOrder) {
            cartModeRepository.update(currentMode.copy(updateType = CartMode.EditOrder.UpdateType.NO_UPDATE))
        }
    }
}
