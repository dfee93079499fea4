/*
 * Turns a chosen delivery interval into an order edit request during order cancellation and
 * reports the outcome as new effects. Only Apply effects are handled, each in its own inner flow,
 * and the results are merged into the output. The delivery-interval repository is told about
 * progress, closing and errors, always tagged with the same source and the order id from the
 * arguments. When the edit is forbidden, the first state decides which follow-up effect is
 * emitted.
 */
package com.torletor.platform.cart.order.cancel.mvi.middleware.orderedit

import com.lansatec.core.error.errors.ServerException
import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.android.EditOrderRepository
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalArguments
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalEditRepository
import com.torletor.platform.cart.order.cancel.OrderCancelArguments
import com.torletor.platform.cart.order.cancel.mvi.OrderCancelEffect
import com.torletor.platform.cart.order.cancel.mvi.OrderCancelState
import com.torletor.platform.cart.order.cancel.mvi.isCancellationReasonExpEnabled
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow

/**
 * Source tag passed to every repository call below, so the delivery-interval side can tell these
 * calls apart from other sources.
 */
private val DELIVERY_INTERVAL_SOURCE = DeliveryIntervalArguments.Source.ORDER_CANCEL

/**
 * Middleware shaped as a function from the effect and state streams to further effects; it keeps
 * no mutable state of its own.
 */
internal class SendOrderEditMiddleware(
    private val arguments: OrderCancelArguments,
    private val deliveryIntervalEditRepository: DeliveryIntervalEditRepository,
    private val editOrderRepository: EditOrderRepository,
    private val logger: LentaLogger
) : (Flow<OrderCancelEffect>, Flow<OrderCancelState>) -> Flow<OrderCancelEffect> {
    override fun invoke(
        effects: Flow<OrderCancelEffect>,
        states: Flow<OrderCancelState>
    ): Flow<OrderCancelEffect> {
        return effects
            .filterIsInstance<OrderCancelEffect.DeliveryIntervals.Apply>()
            .flatMapMerge { effect ->
                flow {
                    // Takes the first state the stream yields, before the request is sent; only
                    // its experiment flag is used, and only in the forbidden-error path.
                    val currentState = states.first()
                    val interval = effect.interval

                    // A request is sent only for a full interval with both times set that differs
                    // from the interval the screen was opened with.
                    if (interval != null && interval.timeFrom != null && interval.timeTo != null
                        && arguments.intervalId != interval.id
                    ) {
                        // Progress is flagged before the network call, so it is set even if the
                        // call then fails.
                        deliveryIntervalEditRepository.setSaveInProgress(
                            source = DELIVERY_INTERVAL_SOURCE,
                            orderId = arguments.orderId
                        )
                        // Only the interval id is supplied; every other edit argument is null.
                        val result = editOrderRepository.orderEditWithResult(
                            arguments.orderId,
                            null,
                            null,
                            null,
                            interval.id,
                            null,
                            null
                        )

                        when (result) {
                            is NetworkResult.Success -> {
                                // On success the screen is closed with isMovingToCheckout set to
                                // true before Success is emitted.
                                deliveryIntervalEditRepository.requestCloseScreen(
                                    isMovingToCheckout = true,
                                    source = DELIVERY_INTERVAL_SOURCE,
                                    orderId = arguments.orderId
                                )

                                emit(OrderCancelEffect.DeliveryIntervals.Success(interval))
                            }

                            is NetworkResult.Error -> {
                                // Supplies a throwable when the error has none, so logging and
                                // setSaveError always get a non-null value; this made-up throwable
                                // is never a ServerException, so it never counts as forbidden.
                                val throwable = result.originalThrowable
                                    ?: Throwable("Unknown error: ${result.error}")
                                logger.logError(throwable, owningTeam = ErrorOwningTeam.CH)

                                // The server refuses to change the delivery time for this order
                                val isEditDeliveryTimeForbidden = (throwable as? ServerException)
                                    ?.error?.className?.let { className ->
                                        className.contains("DeliveryTimeChangeForbidden") ||
                                            className.contains("NotEditableBeforeAssemblyBegin")
                                    } == true

                                // For example, a class name containing
                                // "NotEditableBeforeAssemblyBegin" gives true, while a null class
                                // name gives null == true, which is false.
                                if (isEditDeliveryTimeForbidden) {
                                    deliveryIntervalEditRepository.requestCloseScreen(
                                        isMovingToCheckout = false,
                                        source = DELIVERY_INTERVAL_SOURCE,
                                        orderId = arguments.orderId
                                    )

                                    // The experiment flag picks between showing a bottom sheet and
                                    // navigating to a screen.
                                    if (currentState.isCancellationReasonExpEnabled) {
                                        emit(OrderCancelEffect.BottomSheet.OrderCollecting)
                                    } else {
                                        emit(OrderCancelEffect.Navigation.ShowStartCollectOrder)
                                    }
                                }

                                // This runs for every error. The flag is true only for the
                                // forbidden case; for other errors the screen stays open.
                                deliveryIntervalEditRepository.setSaveError(
                                    error = throwable,
                                    isNetworkFailure = isEditDeliveryTimeForbidden,
                                    source = DELIVERY_INTERVAL_SOURCE,
                                    orderId = arguments.orderId
                                )
                            }
                        }
                    } else {
                        // No request is sent here: a null interval, a missing time or an unchanged
                        // id closes the screen the same way as a success.
                        deliveryIntervalEditRepository.requestCloseScreen(
                            isMovingToCheckout = true,
                            source = DELIVERY_INTERVAL_SOURCE,
                            orderId = arguments.orderId
                        )

                        // Success carries the interval as received, which may be null.
                        emit(OrderCancelEffect.DeliveryIntervals.Success(interval))
                    }
                }
            }
    }
}
