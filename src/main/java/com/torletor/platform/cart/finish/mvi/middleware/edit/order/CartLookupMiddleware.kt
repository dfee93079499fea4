/*
 * Runs the cart lookup request for order editing and turns its result into follow-up effects. Each
 * Start effect passes only in edit-order mode, and a newer one cancels a lookup still running. On
 * success, the cart and stamps caches are updated and then success effects are emitted. On
 * failure, analytics and error effects are emitted, and an edit-not-allowed error also triggers a
 * return to the order. One HealthInfo per request ties the health effects together through its
 * traceId.
 */
package com.torletor.platform.cart.finish.mvi.middleware.edit.order

import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.ErrorType
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartLookupRepository
import com.torletor.platform.cart.CartMode
import com.torletor.platform.cart.StampsRepository
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.android.isOrderEditNotAllowedError
import com.torletor.platform.cart.entity.CartLookup
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.cart.finish.mvi.middleware.filterInEditOrderMode
import com.torletor.platform.cart.finish.mvi.middleware.resolveEditOrderDeliveryType
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.health.errorKindHealth
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.currentDeliveryType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import java.util.concurrent.CancellationException

/**
 * Middleware that maps the local effect stream and the state stream to new effects; the effects it
 * emits pass back through the collector of the returned flow.
 */
internal class CartLookupMiddleware(
    private val stampsRepository: StampsRepository,
    private val cartLookupRepository: CartLookupRepository,
    private val cartCache: CartCache,
    private val addressesService: AddressesService,
    private val cartAnalytics: CartAnalytics,
    private val cancelOrderEditAndReturnCase: CancelOrderEditAndReturnCase,
    private val logger: LentaLogger
) : (Flow<Any>, Flow<Any>) -> Flow<Any> {

    override fun invoke(localEffects: Flow<Any>, state: Flow<Any>): Flow<Any> {
        return localEffects
            .filterIsInstance<CartFinishEffect.EditOrder.Requests.CartLookup.Start>()
            .filterInEditOrderMode(state.filterIsInstance<CartFinishState>())
            .flatMapLatest { effect ->
                val healthInfo = generateHealthInfo()
                // Takes one snapshot of the state when the effect arrives, so cartMode and
                // cartState below stay fixed even if the state changes during the network call.
                val currentState = state.first() as CartFinishState
                val cartState = currentState.cartState
                flow<Any> {
                    when (
                        val result =
                            cartLookup(
                                effect.needCheckDelivery,
                                healthInfo
                            )
                    ) {
                        is NetworkResult.Success -> {
                            // By this point the helper has already emitted the health success
                            // effect and updated the caches, so consumers of these effects see the
                            // refreshed cache.
                            val cartLookup = result.data
                            // The delivery type resolved from the edit-order state wins; the
                            // global current delivery type is used only when that resolves to
                            // null.
                            emit(
                                CartFinishEffect.Cart.CartLookupLoad.Success(
                                    cartLookup,
                                    currentState.resolveEditOrderDeliveryType()
                                        ?: addressesService.currentDeliveryType(),
                                    healthInfo,
                                    true
                                )
                            )
                            emit(
                                CartFinishEffect.EditOrder.Requests.CartLookup.Success(
                                    effect.requestsFlow,
                                    healthInfo
                                )
                            )
                        }

                        is NetworkResult.Error -> {
                            // Prefers the message of the original throwable, then the error's own
                            // message, and falls back to an empty string when both are null.
                            val errorDescription =
                                result.originalThrowable?.getMessage()
                                    ?: result.error.getMessage()
                                    ?: ""
                            val extraDescription =
                                result.originalThrowable?.getDescription()
                            // Falls back to the cached cart when the state has none; if both are
                            // missing, the id, user and order fields sent to analytics become
                            // empty strings.
                            val cart = cartState.cart ?: cartCache.getCart()
                            cartAnalytics.onErrorCartEditing(
                                errorDescription,
                                extraDescription,
                                addressesService.currentDeliveryType().name,
                                cart?.id ?: "",
                                cart?.userId?.toString().orEmpty(),
                                cart?.pavOrderId ?: "",
                                ErrorType.FULL_SCREEN_ERROR
                            )
                            // Effects are emitted in order: skip onboarding, the generic error
                            // carrying the failed effect, then the health error tagged with the
                            // same traceId as the request.
                            emit(CartFinishEffect.EditingOnboard.SkipOnboard)
                            emit(
                                CartFinishEffect.EditOrder.Requests.ErrorNew(
                                    failedEffect = effect,
                                    baseError = result.error,
                                    throwable = result.originalThrowable
                                )
                            )
                            emit(
                                CartFinishEffect.EditOrderHealth.Error.CartLookup(
                                    errorKindHealth(result.error),
                                    healthInfo.traceId
                                )
                            )
                            // When an original throwable exists it is passed to the check;
                            // otherwise only the error itself is checked.
                            if (result.originalThrowable?.let { result.error.isOrderEditNotAllowedError(it) } ?: result.error.isOrderEditNotAllowedError()
                            ) {
                                // Prefers the order id from the EditOrder cart mode and otherwise
                                // uses the cart's pavOrderId; it may still be null.
                                val orderId = (currentState.cartMode as? CartMode.EditOrder)
                                    ?.orderId ?: cart?.pavOrderId
                                // A failed return to the order is logged rather than propagated,
                                // so the finishing effect below is still emitted. Cancellation is
                                // rethrown so that flatMapLatest can cancel the flow.
                                runCatching {
                                    cancelOrderEditAndReturnCase.returnToOrder(
                                        orderId = orderId,
                                        shouldShowSnackbar = true
                                    )
                                }.onFailure { throwable ->
                                    if (throwable is CancellationException) throw throwable
                                    logger.logError(
                                        throwable = throwable,
                                        owningTeam = ErrorOwningTeam.CH
                                    )
                                }
                                // Emitted whether or not returnToOrder succeeded.
                                emit(CartFinishEffect.EditOrder.ReturnFromEditOrderFinished)
                            }
                        }
                    }
                }
            }
    }

    /**
     * Declared on FlowCollector so it can emit the health success effect itself, before the caller
     * emits its own effects; the result is returned unchanged for the caller's branching.
     */
    private suspend fun FlowCollector<Any>.cartLookup(
        isNeedSemiAutoFlag: Boolean,
        healthInfo: HealthInfo
    ): NetworkResult<CartLookup, BaseNetworkError> {
        return cartLookupRepository.cartLookup(
            healthInfo = healthInfo,
            calculationDelivery = isNeedSemiAutoFlag
        ).also { result ->
            if (result is NetworkResult.Success) {
                emit(CartFinishEffect.EditOrderHealth.Success.CartLookup(healthInfo.traceId))

                val cartLookup = result.data
                val goods = cartLookup.goods.orEmpty()
                // A missing cart counts as zero chips.
                val chips = cartLookup.cart?.chipsTotal ?: 0
                stampsRepository.saveCartResult(goods, chips)
                // Keeps the cart items already in the cache and replaces the cart and goods with
                // the lookup data, which may be null.
                cartCache.update(
                    cartLookup.cart,
                    cartCache.getCartItems(),
                    cartLookup.goods
                )
                // Called only after the cache holds the new lookup data.
                cartCache.confirmAutoImportFromCartScreen()
            }
        }
    }
}
