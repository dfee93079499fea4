/*
 * Turns requests to start editing an order into effects on the order status screen. Each request
 * is judged by the order's own start rule and any cached editability result; the editor is opened
 * at once and may then be confirmed by a fresh check. Successful order loads feed that same
 * editability case, so later requests can be answered from its cache. Both streams are merged, and
 * only the request path emits effects.
 */
package com.torletor.platform.orderstatus.mvi.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.orderedit.common.isEditStartAllowed
import com.torletor.platform.cart.orderedit.common.mvi.middleware.CheckOrderEditableCase
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.orderstatus.mvi.OrderStatusState
import com.torletor.platform.orderstatus.mvi.toAnalyticsOrderType
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest

/**
 * Used as a function over the effect and state streams, so it can be composed with other
 * middlewares of the same shape.
 */
class CheckForOrderEditClickActionMiddleware(
    private val cartAnalytics: CartAnalytics,
    private val checkOrderEditableCase: CheckOrderEditableCase,
    private val cartCache: CartCache,
) : (Flow<OrderStatusEffect>, Flow<OrderStatusState>) -> Flow<OrderStatusEffect> {

    override fun invoke(
        effectFlow: Flow<OrderStatusEffect>,
        stateFlow: Flow<OrderStatusState>
    ): Flow<OrderStatusEffect> {
        // With transformLatest, a new request cancels the previous request's unfinished check, so
        // only the latest click can report a result.
        val checkForPerformActionFlow = effectFlow
            .filterIsInstance<OrderStatusEffect.StartOrderEditing.CheckForPerformAction>()
            .transformLatest { effect ->
                val state = stateFlow.first()
                // When the state holds no order yet, the request emits nothing.
                emitAll(
                    state.order
                        ?.let { order ->
                            flow {
                                with(state) {
                                    // A cached value means editability is already known, so a
                                    // NotEditable result blocks the editor before it opens.
                                    val cachedResult = checkOrderEditableCase.cached(orderId)
                                    if (order.isEditStartAllowed().not() ||
                                        cachedResult is CheckOrderEditableCase.Result.NotEditable
                                    ) {
                                        emitOrderEditNotAllowed(
                                            collector = this@flow,
                                            analytics = cartAnalytics,
                                            cache = cartCache,
                                            orderId = orderId,
                                            errorData = order.deliveryType,
                                        )
                                        // Ends this request without logging the press or opening
                                        // the editor.
                                        return@flow
                                    }
                                    // Analytics fires only for requests that pass both local
                                    // checks; a missing cart is logged with an empty id.
                                    cartAnalytics.generalEditingPagePress(
                                        orderId = orderId,
                                        source = effect.source,
                                        orderType = typeOrder.toAnalyticsOrderType(),
                                        cartId = cartCache.getCart()?.id.orEmpty(),
                                    )
                                    // The editor opens before any fresh check, so a later
                                    // NotEditable result arrives after it is already shown.
                                    emit(OrderStatusEffect.EditOrder.Open)
                                    // A non-null cached result here can only be editable, so no
                                    // new check is needed; callers can also skip the check with
                                    // skipActualization.
                                    if (effect.skipActualization || cachedResult != null) {
                                        return@flow
                                    }
                                    val checkResult = checkOrderEditableCase.check(orderId = orderId)
                                    // State is read again after the suspending check, and the
                                    // refusal is shown only while the screen is RESUMED.
                                    if (checkResult is CheckOrderEditableCase.Result.NotEditable &&
                                        stateFlow.first().lifecycleState == LifecycleState.RESUMED
                                    ) {
                                        emitOrderEditNotAllowed(
                                            collector = this@flow,
                                            analytics = cartAnalytics,
                                            cache = cartCache,
                                            orderId = orderId,
                                            errorData = order.deliveryType,
                                        )
                                    }
                                }
                            }
                        }
                        ?: emptyFlow()
                )
            }
        // Remembers each loaded order for later editability checks; emits nothing
        val orderLoadFlow = effectFlow
            .filterIsInstance<OrderStatusEffect.LoadOrder.Success>()
            .onEach { effect ->
                checkOrderEditableCase.remember(order = effect.order)
            }
            .emptyFlatMap<OrderStatusEffect.LoadOrder.Success, OrderStatusEffect>()
        // Merging collects both streams together, so loads are remembered even while no request is
        // running.
        return merge(checkForPerformActionFlow, orderLoadFlow)
    }
}
