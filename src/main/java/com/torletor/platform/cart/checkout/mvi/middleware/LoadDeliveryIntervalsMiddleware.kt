/*
 * Turns each delivery-interval request effect into an interval search and emits either the loaded
 * intervals or an effect chosen from the error. The middleware is a function of the action and
 * state flows. It filters actions down to interval requests, and each request runs in its own
 * flow. On success the response is flattened for checkout. On failure the error is always logged
 * first, then mapped in priority order to a no-planned-intervals sheet, the experiment's
 * no-intervals sheets, a full-screen error on an initial load, or nothing.
 */
package com.torletor.platform.cart.checkout.mvi.middleware

import com.lansatec.core.error.errors.ServerException
import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.ErrorType
import com.lansatec.core.log.LentaLogger
import com.lansatec.core.log.Screens
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.android.CartCheckoutRepository
import com.torletor.platform.cart.android.isTmsIntervalSearchNoResourcesError
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import com.torletor.platform.cart.checkout.noIntervalsBottomSheetEffects
import com.torletor.platform.cart.entity.order.flattenForCheckout
import com.torletor.platform.cart.repository.CheckoutStateRepository
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.toggle.TogglesRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class LoadDeliveryIntervalsMiddleware(
    private val cartCheckoutRepository: CartCheckoutRepository,
    repository: CheckoutStateRepository,
    private val logger: LentaLogger,
    private val cartCache: CartCache,
    private val togglesRepository: TogglesRepository,
) : (
    Flow<CheckoutEffect>,
    Flow<CheckoutState>,
    ) -> Flow<CheckoutEffect> {

    override fun invoke(
        actions: Flow<CheckoutEffect>,
        states: Flow<CheckoutState>,
    ): Flow<CheckoutEffect> {

        // With flatMapLatest, a newer request cancels any search still running, so only the latest
        // request's result is emitted.
        return actions
            .filterIsInstance<CheckoutEffect.LoadResult.LoadDeliveryInterval>()
            .flatMapLatest { action ->
                flow {
                    val healthInfo = generateHealthInfo()
                    // The cart is read before the network call, so the logged cart and buyer ids
                    // reflect the cart at request time; both are only used when logging an error.
                    val cartId = cartCache.getCart()?.id
                    val cartUserId = cartCache.getCart()?.userId

                    when (val result = cartCheckoutRepository.userAddressDeliveryIntervalsSearchSyncedWithResult(
                        action.userAddressId,
                        action.pickupStoreId,
                        healthInfo,
                        action.deliveryType,
                    )) {
                        is NetworkResult.Success -> {
                            // The pickup flag passed to flattening is true only for the exact
                            // delivery type "pickup"; the other flags are copied from the request
                            // so the receiver knows which load produced these intervals.
                            emit(
                                CheckoutEffect.LoadResult.DeliveryIntervals(
                                    deliveryIntervals = result.data.flattenForCheckout(action.deliveryType == "pickup"),
                                    isInit = action.isInit,
                                    skipCheckAvailablePickupOnShopByAlias = action.skipCheckAvailablePickupOnShopByAlias,
                                    fromPickupSwitch = action.fromPickupSwitch,
                                )
                            )
                        }

                        is NetworkResult.Error -> {
                            // When the result has no original throwable, a synthetic one carrying
                            // the error's text is made, so logging and error effects always get a
                            // non-null throwable.
                            val throwable = result.originalThrowable ?: Throwable("Unknown throwable: ${result.error}")

                            // Only a ServerException carries an error class name; any other
                            // throwable yields null here and skips the first branch below.
                            val tmsNoResourcesMessage: String? = (throwable as? ServerException)?.let {
                                // A missing class name becomes empty, so both contains checks are
                                // false.
                                val className = it.error.className ?: ""

                                val isApplicable = className.contains("tms_exception_noResourcesError") ||
                                    className.contains("tms_exception_noResourcesPickupError")

                                if (isApplicable) {
                                    // The description is preferred; a null or blank description
                                    // falls back to the message, and if both are blank the result
                                    // is null.
                                    it.error.description.takeIf { msg -> !msg.isNullOrBlank() }
                                        ?: it.error.message.takeIf { msg -> !msg.isNullOrBlank() }
                                } else {
                                    null
                                }
                            }

                            logger.logError(
                                throwable = throwable,
                                screen = Screens.CheckoutScreen(
                                    receivingMethod = action.deliveryType,
                                    cartId = cartId,
                                    buyerId = cartUserId?.toString(),
                                    source = null,
                                ),
                                type = ErrorType.FULL_SCREEN_ERROR,
                                owningTeam = ErrorOwningTeam.CH,
                            )

                            // The first matching branch wins. For example, a no-resources server
                            // error with a non-blank message shows the planned-intervals sheet
                            // even when the experiment toggle is on.
                            when {
                                tmsNoResourcesMessage != null -> {
                                    emit(CheckoutEffect.BottomSheet.ShowNoPlannedIntervals(message = tmsNoResourcesMessage))
                                }
                                // The toggle is checked first, so the code-3 check runs
                                // only when the experiment is on.
                                togglesRepository.expCheapNoIntervals() && result.error.isTmsIntervalSearchNoResourcesError(throwable) -> {
                                    // Every effect from the helper is emitted, in its list order.
                                    noIntervalsBottomSheetEffects(throwable).forEach { emit(it) }
                                }
                                // Errors on non-initial loads emit nothing beyond the log entry.
                                action.isInit -> {
                                    emit(CheckoutEffect.FullScreenError(throwable = throwable))
                                }
                                else -> Unit
                            }
                        }
                    }
                }
            }
    }
}
