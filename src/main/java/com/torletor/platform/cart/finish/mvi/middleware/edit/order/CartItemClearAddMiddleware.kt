/*
 * Handles clear-and-re-add requests for cart items during order editing by turning each Start
 * effect into health and result effects. Only Start effects that pass filterInEditOrderMode
 * against the state flow are handled, and transformLatest cancels an unfinished request when a
 * newer Start arrives. In the CANCEL_EDITING flow it calls the repository; on success it resets
 * the order's notice flag, switches the mode back to a plain cart, cleans the cart and emits
 * Success, and on failure it reports analytics and emits error effects. Any other flow emits
 * Success at once, without a network call.
 */
package com.torletor.platform.cart.finish.mvi.middleware.edit.order

import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartMode
import com.torletor.platform.cart.CartModeRepository
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.android.EditOrderRepository
import com.torletor.platform.cart.common.mvi.middleware.CleanCartCase
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.cart.finish.mvi.EditOrderRequestsFlow
import com.torletor.platform.cart.finish.mvi.middleware.filterInEditOrderMode
import com.torletor.platform.health.errorKindHealth
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.receivemethod.datasource.CartNoticesDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * Implements the middleware function type, taking the action and state flows and returning a flow
 * of new effects.
 */
class CartItemClearAddMiddleware(
    private val editOrderRepository: EditOrderRepository,
    private val cartCache: CartCache,
    private val cleanCartCase: CleanCartCase,
    private val cartModeRepository: CartModeRepository,
    private val cartAnalytics: CartAnalytics,
    private val cartNoticesDataSource: CartNoticesDataSource,
) : (Flow<CartFinishEffect>, Flow<CartFinishState>) -> Flow<CartFinishEffect> {
    override fun invoke(
        actions: Flow<CartFinishEffect>,
        states: Flow<CartFinishState>
    ): Flow<CartFinishEffect> {
        return actions
            .filterIsInstance<CartFinishEffect.EditOrder.Requests.CartItemClearAdd.Start>()
            .filterInEditOrderMode(states)
            .transformLatest { start ->
                emitAll(
                    flow {
                        // Null when the selected mode is not EditOrder, so the mode-based order id
                        // and source fall back to null.
                        val order = (cartModeRepository.selected.value as? CartMode.EditOrder)
                        // The id comes from the cached cart first, then the first state's cart,
                        // then the edit mode, and may still be null.
                        val orderId = cartCache.getCart()?.pavOrderId ?: states.first().cartState.cart?.pavOrderId ?: order?.orderId
                        // One health info is shared by the request, the health effects' trace id
                        // and the Success payload, so they can be matched.
                        val healthInfo = generateHealthInfo()
                        if (start.requestsFlow == EditOrderRequestsFlow.CANCEL_EDITING){
                            // The state is read before the request and is used only by the error
                            // branch.
                            val state = states.first()
                            when (val result = editOrderRepository.cartItemClearAdd(healthInfo)) {
                                is NetworkResult.Success -> {
                                    emit(CartFinishEffect.EditOrderHealth.Success.CartItemClearAdd(healthInfo.traceId))
                                    // The notice reset is skipped when no order id was found.
                                    if (orderId != null) {
                                        cartNoticesDataSource.setOrderEditCartNoticesShown(orderId, false)
                                    }
                                    // The mode is switched back to a plain cart before the cart is
                                    // cleaned and before Success is emitted.
                                    cartModeRepository.update(CartMode.Cart(start.finishOrderEdit))
                                    cleanCartCase.clean()
                                    emit(
                                        CartFinishEffect.EditOrder.Requests.CartItemClearAdd.Success(
                                            orderEditId = orderId,
                                            requestsFlow = start.requestsFlow,
                                            healthInfo = healthInfo,
                                            source = order?.source
                                        )
                                    )
                                }
                                is NetworkResult.Error -> {
                                    val originalThrowable = result.originalThrowable
                                    val cart =
                                        state.cartState.cart ?: cartCache.getCart()
                                    // Missing values are sent as empty strings.
                                    cartAnalytics.onErrorCartEditing(
                                        originalThrowable?.getMessage().orEmpty(),
                                        originalThrowable?.getDescription().orEmpty(),
                                        state.deliveryType.name,
                                        cart?.id.orEmpty(),
                                        cart?.userId?.toString().orEmpty(),
                                        orderId.orEmpty(),
                                        null
                                    )
                                    // The request error is emitted only when a throwable is
                                    // present, but the health error below is always emitted.
                                    originalThrowable?.let { this.emit(CartFinishEffect.EditOrder.Requests.Error(start, it)) }
                                    emit(
                                        CartFinishEffect.EditOrderHealth.Error.CartItemClearAdd(
                                            kind = errorKindHealth(result.error),
                                            traceId = healthInfo.traceId
                                        )
                                    )
                                }
                            }
                        } else {
                            // Other flows report success with no request and leave the mode, the
                            // cart and the notices unchanged.
                            emit(
                                CartFinishEffect.EditOrder.Requests.CartItemClearAdd.Success(
                                    orderEditId = orderId,
                                    requestsFlow = start.requestsFlow,
                                    healthInfo = healthInfo,
                                    source = order?.source
                                )
                            )
                        }
                    }
                )
            }
    }
}
