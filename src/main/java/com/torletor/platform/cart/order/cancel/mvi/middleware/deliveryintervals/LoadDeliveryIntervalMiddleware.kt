/*
 * Loads delivery intervals for the order being cancelled each time an
 * OrderCancelEffect.DeliveryIntervals.Start arrives on the actions flow. The repository's state is
 * reset, the intervals for the order's id are requested, and then either the loaded intervals or
 * an error is stored in DeliveryIntervalEditRepository. The returned flow emits no values, so
 * results reach other code only through that shared repository.
 */
package com.torletor.platform.cart.order.cancel.mvi.middleware.deliveryintervals

import com.lansatec.core.error.errors.ApiErrorNew
import com.lansatec.core.error.errors.InternetError
import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.android.CartCheckoutRepository
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalArguments
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalEditRepository
import com.torletor.platform.cart.entity.order.flattenForCheckout
import com.torletor.platform.cart.order.cancel.OrderCancelArguments
import com.torletor.platform.cart.order.cancel.mvi.OrderCancelEffect
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class LoadDeliveryIntervalMiddleware(
    private val arguments: OrderCancelArguments,
    private val deliveryIntervalEditRepository: DeliveryIntervalEditRepository,
    private val cartCheckoutRepository: CartCheckoutRepository,
    private val logger: LentaLogger
) : (Flow<*>, Flow<*>) -> Flow<*> {

    override fun invoke(actions: Flow<*>, states: Flow<*>): Flow<*> {
        return actions
            .filterIsInstance<OrderCancelEffect.DeliveryIntervals.Start>()
            .flatMapLatest {
                flow<Nothing> {
                    val errorSource = DeliveryIntervalArguments.Source.ORDER_CANCEL
                    val errorTeam = ErrorOwningTeam.CH

                    try {
                        // Reset runs before the request, so the repository is reset before either
                        // result of this load is stored.
                        deliveryIntervalEditRepository.reset()
                        when (
                            val response = cartCheckoutRepository.deliveryIntervalListForEditWithResult(
                                arguments.orderId
                            )
                        ) {
                            is NetworkResult.Success -> {
                                // isPickup is true only when deliveryType equals exactly "pickup";
                                // any other value, including a different letter case, gives false.
                                val intervals = response.data.flattenForCheckout(
                                    isPickup = arguments.deliveryType == "pickup"
                                )
                                deliveryIntervalEditRepository.setIntervalsLoaded(
                                    intervals = intervals,
                                    nearestIntervalDetails = null,
                                    source = errorSource,
                                    orderId = arguments.orderId
                                )
                            }
                            is NetworkResult.Error -> {
                                // The message is used only when the error carries no original
                                // throwable.
                                val message = when (val content = response.error) {
                                    is ApiErrorNew -> content.code
                                    is InternetError -> content.name
                                }
                                // For example, an ApiErrorNew with code X and no original
                                // throwable produces Throwable("Unknown error: X").
                                val throwable = response.originalThrowable
                                    ?: Throwable("Unknown error: $message")
                                logger.logError(throwable, owningTeam = errorTeam)
                                deliveryIntervalEditRepository.setIntervalsLoadError(
                                    error = throwable,
                                    source = errorSource,
                                    orderId = arguments.orderId
                                )
                            }
                        }
                    } catch (e: CancellationException) {
                        // Cancellation is rethrown so that a load cancelled by a newer Start is
                        // not caught below and stored as a load error.
                        throw e
                    } catch (e: Throwable) {
                        // Exceptions other than cancellation from reset, the request or the success
                        // path end in the same error state as a network error.
                        logger.logError(e, owningTeam = errorTeam)
                        deliveryIntervalEditRepository.setIntervalsLoadError(
                            error = e,
                            source = errorSource,
                            orderId = arguments.orderId
                        )
                    }
                }
            }
    }
}
