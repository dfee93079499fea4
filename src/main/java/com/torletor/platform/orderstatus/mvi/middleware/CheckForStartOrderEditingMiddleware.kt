/*
 * Turns each request to check whether order editing may start into navigation or dialog effects
 * for the order status screen. The invoke pipeline reads the current state, records an analytics
 * event and looks up another order already being edited. CheckForStartOrderEditingCase then picks
 * one of three outcomes. Only the show-dialog outcome reaches checkEditableBeforeStart, which uses
 * a cached editability result if there is one and otherwise runs a fresh check after showing the
 * dialog.
 */
package com.torletor.platform.orderstatus.mvi.middleware

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartModeRepository
import com.torletor.platform.cart.OrderRepository
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.entity.analytics.OrdersSource
import com.torletor.platform.cart.orderedit.common.isEditStartAllowed
import com.torletor.platform.cart.orderedit.common.mvi.middleware.CheckForStartOrderEditingCase
import com.torletor.platform.cart.orderedit.common.mvi.middleware.CheckOrderEditableCase
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.orderstatus.mvi.OrderStatusState
import com.torletor.platform.orderstatus.mvi.toAnalyticsOrderType

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

internal class CheckForStartOrderEditingMiddleware(
    repository: CartModeRepository,
    private val cartAnalytics: CartAnalytics,
    private val checkOrderEditableCase: CheckOrderEditableCase,
    private val cartCache: CartCache,
    private val orderRepository: OrderRepository,
    private val logger: LentaLogger
) : (Flow<OrderStatusEffect>, Flow<OrderStatusState>) -> Flow<OrderStatusEffect> {

    /**
     * Built from the repository passed to the constructor; that repository is not kept as a field.
     */
    private val checkForStartOrderEditingCase = CheckForStartOrderEditingCase(repository)

    override fun invoke(effects: Flow<OrderStatusEffect>, states: Flow<OrderStatusState>): Flow<OrderStatusEffect> =
        effects.filterIsInstance<OrderStatusEffect.StartOrderEditing.CheckForShowing>()
            .flatMapLatest {
                flow<OrderStatusEffect> {
                    // first() takes one snapshot of the state; every decision below uses it,
                    // except the re-read after the fresh editability check.
                    val currentState = states.first()
                    cartAnalytics.editOrderPressed(
                        OrdersSource.ORDER_STATUS,
                        currentState.orderId,
                        currentState.typeOrder.toAnalyticsOrderType()
                    )
                    // The case below compares this id with the current order id to choose the
                    // outcome.
                    val editableOrderId = loadOtherEditingOrderId(
                        currentState.orderId,
                        orderRepository,
                        logger
                    )
                    when (checkForStartOrderEditingCase.check(
                        currentState.orderId,
                        editableOrderId
                    )) {
                        CheckForStartOrderEditingCase.Result.ShowStartOrderEditing -> {
                            checkEditableBeforeStart(currentState, states)
                        }
                        CheckForStartOrderEditingCase.Result.OpenOrderEdit -> {
                            emit(OrderStatusEffect.Navigation.OpenOrderEdit(false))
                        }
                        CheckForStartOrderEditingCase.Result.OpenCanNotEditAgain -> {
                            emit(OrderStatusEffect.Navigation.OpenCanNotEditAgain)
                        }
                    }
                }
            }

    private suspend fun FlowCollector<OrderStatusEffect>.checkEditableBeforeStart(
        state: OrderStatusState,
        states: Flow<OrderStatusState>
    ) {
        val orderId = state.orderId
        val order = state.order

        // Null when no result is cached; that means unknown, not editable.
        val checkOrderEditableResult = checkOrderEditableCase.cached(orderId)

        // A null order does not block here, because null == false is false; only an explicit
        // disallow or a cached NotEditable does.
        if (order?.isEditStartAllowed() == false || checkOrderEditableResult is CheckOrderEditableCase.Result.NotEditable) {
            emitOrderEditNotAllowed(this, cartAnalytics, cartCache, orderId, order?.deliveryType)
        } else {
            emit(OrderStatusEffect.StartOrderEditing.Show)
            // A non-null cached result here cannot be NotEditable, so the dialog stays and no new
            // check runs.
            if (checkOrderEditableResult != null) return
            if (checkOrderEditableCase.check(orderId) is CheckOrderEditableCase.Result.NotEditable) {
                // The state is read again after the suspending check, so the refusal is emitted
                // only if the dialog is still open; if it was closed meanwhile, nothing more is
                // emitted.
                if (states.first().isStartOrderEditingShown) {
                    emitOrderEditNotAllowed(this, cartAnalytics, cartCache, orderId, order?.deliveryType)
                }
            }
        }
    }
}
