/*
 * Loads delivery intervals for an order when a start effect arrives and pushes the outcome into
 * the delivery-interval edit repository. Each start effect begins a fresh load, and a newer start
 * cancels any load still running. The order comes from the first value of the state flow, and the
 * effect's source picks which checkout repository call is made. A network error or any thrown
 * failure is logged and recorded as a load error; success is flattened and recorded as loaded
 * intervals. The returned flow emits no values, so results reach the rest of the code only through
 * the repository.
 */
package com.torletor.platform.orderstatus.mvi.middleware

import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.android.CartCheckoutRepository
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalArguments
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalEditRepository
import com.torletor.platform.cart.entity.order.flattenForCheckout
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.orderstatus.mvi.OrderStatusState
import com.torletor.platform.receivemethod.entity.name
import com.torletor.platform.services.api.addresses.AddressesService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * Acts as a function of the effect flow and the state flow, so it can be invoked directly with
 * both streams.
 */
class LoadDeliveryIntervalMiddleware(
    private val deliveryIntervalEditRepository: DeliveryIntervalEditRepository,
    private val cartCheckoutRepository: CartCheckoutRepository,
    private val logger: LentaLogger,
    private val addressesService: AddressesService
) : (Flow<OrderStatusEffect>, Flow<OrderStatusState>) -> Flow<Any> {
    override fun invoke(actions: Flow<OrderStatusEffect>, states: Flow<OrderStatusState>): Flow<Any> {
        return actions.filterIsInstance<OrderStatusEffect.DeliveryIntervals.Start>()
            .flatMapLatest {
                return@flatMapLatest flow {
                    try {
                        // Clears the repository before each load, so state left from an earlier
                        // order or source does not outlive the new request.
                        deliveryIntervalEditRepository.reset()
                        // A missing order throws here and lands in the generic catch below, which
                        // logs it.
                        val order = states.first().order ?: throw IllegalArgumentException("Order can not be null")
                        // The source is kept so the loaded or error result is reported under the
                        // same source that chose the request.
                        val source = it.source
                        val result = when (source) {
                            // first declared source searches intervals by the user's address
                            DeliveryIntervalArguments.Source.values()[0] -> {
                                // A delivery address id that does not parse as a number, such as
                                // "abc", becomes a null address id rather than failing.
                                cartCheckoutRepository.userAddressDeliveryIntervalsSearchSyncedWithResult(
                                    addressId = order.deliveryAddressId.toLongOrNull(),
                                    shopId = null,
                                    info = generateHealthInfo(),
                                    orderId = order.id
                                )
                            }
                            else -> {
                                cartCheckoutRepository.deliveryIntervalListForEditWithResult(
                                    orderId = order.id
                                )
                            }
                        }
                        val data = when (result) {
                            is NetworkResult.Success -> {
                                result.data
                            }
                            is NetworkResult.Error -> {
                                // When the error carries no original throwable, one is built from
                                // the error value so logging and reporting still get a throwable.
                                val throwable = result.originalThrowable
                                    ?: Throwable("Unknown error: ${result.error}")
                                logger.logError(
                                    throwable = throwable,
                                    owningTeam = ErrorOwningTeam.CH
                                )
                                deliveryIntervalEditRepository.setIntervalsLoadError(
                                    error = throwable,
                                    source = source,
                                    orderId = order.id
                                )
                                // Ends this load early, so no loaded intervals are set after an
                                // error.
                                return@flow
                            }
                        }
                        // Pickup is chosen only when the delivery type is exactly "pickup"; any
                        // other value flattens as delivery.
                        val intervals = data.flattenForCheckout(
                            isPickup = order.deliveryType == "pickup"
                        )
                        deliveryIntervalEditRepository.setIntervalsLoaded(
                            intervals = intervals,
                            nearestIntervalDetails = null,
                            source = source,
                            orderId = order.id
                        )
                    } catch (e: CancellationException) {
                        // Rethrown so cancellation by a newer start effect is not logged or
                        // reported as a load failure.
                        throw e
                    } catch (e: Throwable) {
                        logger.logError(
                            throwable = e,
                            owningTeam = ErrorOwningTeam.CH
                        )
                        // Reports under the requested source, and reports nothing when the state
                        // still has no order.
                        with(states.first().order) {
                            // Here `it` is still the start effect, because `with` rebinds only
                            // `this` to the order.
                            this?.let { order ->
                                deliveryIntervalEditRepository.setIntervalsLoadError(
                                    error = e,
                                    source = it.source,
                                    orderId = order.id
                                )
                            }
                        }
                    }
                }
            }
    }
}
