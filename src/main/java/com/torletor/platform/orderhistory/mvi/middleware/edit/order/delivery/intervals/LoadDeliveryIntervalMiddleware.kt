/*
 * Starts a delivery-interval load for the last selected order each time an order-editing start
 * effect arrives, and writes the outcome into the interval edit repository. It reads the current
 * order-history state once per load and picks one of two checkout-repository requests depending on
 * the source. Success and failure both go to the edit repository, tagged with the source and order
 * id, and every failure is also logged. The returned flow never emits values of its own, so its
 * only work is these repository writes.
 */
package com.torletor.platform.orderhistory.mvi.middleware.edit.order.delivery.intervals

import com.lansatec.core.error.errors.ApiErrorNew
import com.lansatec.core.error.errors.InternetError
import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.android.CartCheckoutRepository
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalArguments
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalEditRepository
import com.torletor.platform.cart.entity.order.flattenForCheckout
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.orderhistory.mvi.OrderEditingEffect
import com.torletor.platform.orderhistory.mvi.OrdersHistoryState
import com.torletor.platform.orderhistory.mvi.lastSelectedOrderFromList
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * Implements the middleware function type (effects, states) to output flow, so callers invoke an
 * instance directly; the three constructor dependencies are the only state it holds.
 */
class LoadDeliveryIntervalMiddleware(
    private val deliveryIntervalEditRepository: DeliveryIntervalEditRepository,
    private val cartCheckoutRepository: CartCheckoutRepository,
    private val logger: LentaLogger
) : (Flow<OrderEditingEffect>, Flow<OrdersHistoryState>) -> Flow<Any?> {

    override fun invoke(
        effects: Flow<OrderEditingEffect>,
        states: Flow<OrdersHistoryState>
    ): Flow<Any?> {
        // transformLatest cancels a running load when a newer Start effect arrives, so only the
        // latest request reaches the edit repository.
        return effects
            .filterIsInstance<OrderEditingEffect.DeliveryIntervals.Start>()
            .transformLatest { effect ->
                emitAll(flow<Any> {
                    // The source is fixed here and passed unchanged to every success and error
                    // write below.
                    val source =
                        DeliveryIntervalArguments.Source.ORDERS_HISTORY
                    try {
                        // Takes one snapshot of the state; with no selected order requireNotNull
                        // throws IllegalArgumentException, which the generic catch below only
                        // logs, since its second read also finds no order.
                        val order = requireNotNull(states.first().lastSelectedOrderFromList()) {
                            "Order can not be null"
                        }
                        // Only the first source searches intervals by the delivery address;
                        // every other one loads the intervals available for editing the order.
                        val deliveryIntervalLists = when (source) {
                            // Which branch runs depends on whether the fixed source is the first
                            // declared constant of the enum.
                            DeliveryIntervalArguments.Source.values()[0] -> {
                                // A non-numeric address id becomes null through toLongOrNull, and
                                // a null delivery type is sent as an empty string.
                                val result = cartCheckoutRepository
                                    .userAddressDeliveryIntervalsSearchSyncedWithResult(
                                        order.deliveryAddressId.toLongOrNull(),
                                        order.deliveryStoreId,
                                        generateHealthInfo(),
                                        order.deliveryType.orEmpty(),
                                    )
                                when (result) {
                                    is NetworkResult.Success -> result.data
                                    is NetworkResult.Error -> {
                                        // Derives a printable code from the API error code or the
                                        // internet error's name; it is used only when no original
                                        // throwable exists.
                                        val code = when (val error = result.error) {
                                            is ApiErrorNew -> error.code
                                            is InternetError -> error.name
                                        }
                                        // Without an original throwable, a synthetic one whose
                                        // message contains the code is logged and stored instead.
                                        val throwable = result.originalThrowable
                                            ?: Throwable("Unknown error: $code")
                                        logger.logError(throwable, owningTeam = ErrorOwningTeam.CH)
                                        deliveryIntervalEditRepository.setIntervalsLoadError(
                                            error = throwable,
                                            source = source,
                                            orderId = order.id,
                                        )
                                        // Ends the inner flow after recording the error, so
                                        // setIntervalsLoaded is skipped.
                                        return@flow
                                    }
                                }
                            }
                            else -> {
                                // This branch requests intervals by order id alone, without
                                // address or store.
                                val result = cartCheckoutRepository.deliveryIntervalListForEditWithResult(
                                    orderId = order.id,
                                )
                                when (result) {
                                    is NetworkResult.Success -> result.data
                                    is NetworkResult.Error -> {
                                        val code = when (val error = result.error) {
                                            is ApiErrorNew -> error.code
                                            is InternetError -> error.name
                                        }
                                        val throwable = result.originalThrowable
                                            ?: Throwable("Unknown error: $code")
                                        logger.logError(throwable, owningTeam = ErrorOwningTeam.CH)
                                        deliveryIntervalEditRepository.setIntervalsLoadError(
                                            error = throwable,
                                            source = source,
                                            orderId = order.id,
                                        )
                                        return@flow
                                    }
                                }
                            }
                        }

                        // Pickup mode is passed to flattenForCheckout only when the delivery type
                        // is exactly "pickup", and nearest-interval details are always cleared to
                        // null.
                        deliveryIntervalEditRepository.setIntervalsLoaded(
                            intervals = deliveryIntervalLists.flattenForCheckout(order.deliveryType == "pickup"),
                            nearestIntervalDetails = null,
                            source = source,
                            orderId = order.id
                        )
                    } catch (e: CancellationException) {
                        // Rethrown so that cancellation by transformLatest stops the load instead
                        // of being logged and stored as a load error.
                        throw e
                    } catch (e: Throwable) {
                        // Logs any other failure, including a missing selected order or an
                        // exception thrown by a repository call.
                        logger.logError(e, owningTeam = ErrorOwningTeam.CH)
                        // The order is read again because the one from the try block is out of
                        // scope here, so this can be a newer state snapshot.
                        val order =
                            states.first().lastSelectedOrderFromList()
                        // When no order is selected, the failure is only logged and the repository
                        // is left unchanged.
                        if (order != null) deliveryIntervalEditRepository.setIntervalsLoadError(
                            error = e,
                            source = source,
                            orderId = order.id
                        )
                    }
                })
            }
    }
}
