/*
 * Turns each DeliveryIntervals.Start effect into a load of delivery intervals for the current
 * order and stores the outcome in DeliveryIntervalEditRepository. Matching effects are taken from
 * the action stream, the order is read from the latest state, the effect source picks one of two
 * CartCheckoutRepository calls, and success or failure goes to the edit repository. The inner flow
 * has no emit call, so the returned flow carries no actions.
 */
package com.torletor.platform.orderdetails.mvi.middleware.deliveryintervals

import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.android.CartCheckoutRepository
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalArguments
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalEditRepository
import com.torletor.platform.cart.entity.order.flattenForCheckout
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect
import com.torletor.platform.orderdetails.mvi.OrderDetailsState
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.currentDeliveryType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * Implements the middleware function type directly, so callers invoke an instance with the action
 * and state flows.
 */
internal class LoadDeliveryIntervalMiddleware(
    private val deliveryIntervalEditRepository: DeliveryIntervalEditRepository,
    private val cartCheckoutRepository: CartCheckoutRepository,
    private val logger: LentaLogger,
    private val addressesService: AddressesService
) : (Flow<Any>, Flow<OrderDetailsState>) -> Flow<Any> {

    override fun invoke(actions: Flow<Any>, state: Flow<OrderDetailsState>): Flow<Any> {
        // flatMapLatest cancels a load still running when a newer Start effect arrives, so only
        // the latest request records a result.
        return actions
            .filterIsInstance<OrderDetailsEffect.DeliveryIntervals.Start>()
            .flatMapLatest { effect ->
                flow {
                    // The same team tag is used for both the NetworkResult.Error path and the
                    // catch block.
                    val team = ErrorOwningTeam.CH
                    try {
                        // Takes one snapshot of the state rather than following it. A null order
                        // throws here, and the catch block then handles it.
                        val order = state.first().order
                            ?: throw IllegalArgumentException("Order can not be null")

                        val intervalsResult = when (effect.source) {
                            DeliveryIntervalArguments.Source.ORDER_CHECKOUT_ACTIVITY -> {
                                // A non-numeric deliveryAddressId becomes a null addressId.
                                // Every other source loads the list by order id instead.
                                cartCheckoutRepository.userAddressDeliveryIntervalsSearchSyncedWithResult(
                                    addressId = order.deliveryAddressId.toLongOrNull(),
                                    shopId = null,
                                    info = generateHealthInfo(),
                                    orderId = order.id
                                )
                            }
                            else -> {
                                // The call takes only the order id, so the address and shop are
                                // not passed on this path.
                                cartCheckoutRepository.deliveryIntervalListForEditWithResult(orderId = order.id)
                            }
                        }
                        when (intervalsResult) {
                            is NetworkResult.Success -> {
                                // The pickup flag is true only when deliveryType equals exactly
                                // "pickup". Any other value, including a different letter case,
                                // counts as delivery. Nearest-interval details are always passed
                                // as null here.
                                deliveryIntervalEditRepository.setIntervalsLoaded(
                                    intervals = intervalsResult.data.flattenForCheckout(order.deliveryType == "pickup"),
                                    nearestIntervalDetails = null,
                                    source = effect.source,
                                    orderId = order.id
                                )
                            }
                            is NetworkResult.Error -> {
                                // Prefers the original throwable. When it is absent, the error
                                // value is wrapped in a new Throwable so that logging and the
                                // repository still get a non-null throwable.
                                val error = intervalsResult.originalThrowable
                                    ?: Throwable("Unknown error: ${intervalsResult.error}")
                                logger.logError(error, owningTeam = team)
                                deliveryIntervalEditRepository
                                    .setIntervalsLoadError(
                                        error = error,
                                        source = effect.source,
                                        orderId = order.id
                                    )
                            }
                        }
                    } catch (exception: Throwable) {
                        // Rethrows cancellation so that a cancel from flatMapLatest or from the
                        // collector is neither logged nor stored as a load error.
                        if (exception is CancellationException) throw exception
                        logger.logError(exception, owningTeam = team)
                        // Reads the state again. If the order is still null, the error is only
                        // logged. The error is reported for the source of the effect,
                        // effect.source.
                        state.first().order?.let { order ->
                            deliveryIntervalEditRepository
                                .setIntervalsLoadError(
                                    error = exception,
                                    source = effect.source,
                                    orderId = order.id
                                )
                        }
                    }
                }
            }
    }
}
