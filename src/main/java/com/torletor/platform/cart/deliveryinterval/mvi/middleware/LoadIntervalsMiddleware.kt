/*
 * Turns each LoadIntervals action into a fetch of the editable delivery intervals for an existing
 * order. The only effect it emits itself is IntervalsLoadStarted; the loaded list or the error
 * goes into DeliveryIntervalEditRepository instead. transformLatest cancels a running load when a
 * newer LoadIntervals arrives, so only the latest request finishes. A load runs only when an order
 * id is present and the screen was opened from an order-related source.
 */
package com.torletor.platform.cart.deliveryinterval.mvi.middleware

import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.android.CartCheckoutRepository
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalArguments
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalEditRepository
import com.torletor.platform.cart.deliveryinterval.mvi.DeliveryIntervalEffect
import com.torletor.platform.cart.deliveryinterval.mvi.DeliveryIntervalState
import com.torletor.platform.netcliententity.NetworkResult
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * Sources that mean an existing order is being edited; any other source skips loading.
 */
private val ORDER_EDIT_SOURCES = setOf(
    DeliveryIntervalArguments.Source.ORDER_STATUS,
    DeliveryIntervalArguments.Source.ORDER_DETAILS,
    DeliveryIntervalArguments.Source.ORDERS_HISTORY,
    DeliveryIntervalArguments.Source.ORDER_CANCEL
)

internal class LoadIntervalsMiddleware(
    private val deliveryIntervalEditRepository: DeliveryIntervalEditRepository,
    private val cartCheckoutRepository: CartCheckoutRepository,
    private val arguments: DeliveryIntervalArguments,
    private val logger: LentaLogger,
) : Middleware {

    override fun invoke(
        actions: Flow<Any>,
        states: Flow<DeliveryIntervalState>,
    ): Flow<DeliveryIntervalEffect> {
        return actions
            .filterIsInstance<DeliveryIntervalEffect.LoadIntervals>()
            .transformLatest {
                val orderId = arguments.orderId
                // Both conditions are needed: for example, an ORDER_DETAILS source with a null
                // orderId emits nothing.
                if (orderId != null && ORDER_EDIT_SOURCES.contains(arguments.source)) {
                    emitAll(
                        flow {
                            emit(DeliveryIntervalEffect.IntervalsLoadStarted)
                            loadIntervals(orderId)
                        }
                    )
                } else {
                    // Nothing is emitted here, so the action is dropped with no started effect and
                    // no repository change.
                    emitAll(emptyFlow())
                }
            }
    }

    private suspend fun loadIntervals(orderId: String) {
        try {
            // The reset runs before the request on every attempt, so it happens even when the
            // request then fails.
            deliveryIntervalEditRepository.reset()
            val intervals = cartCheckoutRepository.deliveryIntervalListForEditWithResult(orderId)
            when (intervals) {
                is NetworkResult.Success -> {
                    // Joins regular, planned and pickup intervals in that order; if data is null,
                    // null is passed on to the repository.
                    val data = intervals.data?.run { deliveryIntervalList + deliveryPlannedIntervalList + deliveryPickupIntervalList }
                    deliveryIntervalEditRepository.setIntervalsLoaded(data, null, arguments.source, orderId)
                }
                is NetworkResult.Error -> {
                    val error = intervals.originalThrowable
                        ?: Throwable("Unknown error: ${intervals.error}")
                    // Cancellation is rethrown rather than logged or stored as a load error, so a
                    // superseded load ends without a recorded failure.
                    if (error is CancellationException) throw error
                    logger.logError(throwable = error, owningTeam = ErrorOwningTeam.CH)
                    deliveryIntervalEditRepository.setIntervalsLoadError(error = error, source = arguments.source, orderId = orderId)
                }
            }
        } catch (error: Throwable) {
            // Applies the same rule to exceptions thrown by reset or the request; any other
            // failure is logged and stored like an Error result.
            if (error is CancellationException) throw error
            logger.logError(throwable = error, owningTeam = ErrorOwningTeam.CH)
            deliveryIntervalEditRepository.setIntervalsLoadError(error = error, source = arguments.source, orderId = orderId)
        }
    }
}
