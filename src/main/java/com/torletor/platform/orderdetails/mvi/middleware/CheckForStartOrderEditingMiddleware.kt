/*
 * Decides, for each request to show the order edit dialog, which effect the order details screen
 * gets: open order editing, show that the order cannot be edited again, show the edit dialog, or
 * report that editing is not allowed. invoke merges two branches of the effect stream. One runs
 * check for every CheckForShowing effect. The other hands each loaded order to
 * checkOrderEditableCase so that a later check can read its cached result. check reads the current
 * state and branches on CheckForStartOrderEditingCase. checkEditableBeforeStart and emitNotAllowed
 * then turn that verdict into dialog, analytics and reload effects.
 */
package com.torletor.platform.orderdetails.mvi.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.ErrorType
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartModeRepository
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.entity.order.Order
import com.torletor.platform.cart.orderedit.common.isEditStartAllowed
import com.torletor.platform.cart.orderedit.common.mvi.middleware.CheckForStartOrderEditingCase
import com.torletor.platform.cart.orderedit.common.mvi.middleware.CheckOrderEditableCase
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect
import com.torletor.platform.orderdetails.mvi.OrderDetailsState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest

class CheckForStartOrderEditingMiddleware(
    cartModeRepository: CartModeRepository,
    private val logger: LentaLogger,
    private val checkOrderEditableCase: CheckOrderEditableCase,
    private val cartAnalytics: CartAnalytics,
    private val cartCache: CartCache
) : (Flow<OrderDetailsEffect>, Flow<OrderDetailsState>) -> Flow<OrderDetailsEffect> {

    /**
     * Built once from the repository and used only inside check.
     */
    private val checkForStartOrderEditingCase =
        CheckForStartOrderEditingCase(cartModeRepository)

    override fun invoke(
        effects: Flow<OrderDetailsEffect>,
        states: Flow<OrderDetailsState>
    ): Flow<OrderDetailsEffect> = merge(
        effects
            .filterIsInstance<OrderDetailsEffect.EditOrderDialog.CheckForShowing>()
            .transformLatest {
                // transformLatest cancels a check still running when a newer CheckForShowing
                // arrives. catch logs a failure and ends only that inner flow, so the merged
                // stream keeps working.
                emitAll(
                    flow<OrderDetailsEffect> { check(states) }
                        .catch { logger.logError(it, owningTeam = ErrorOwningTeam.CH) }
                )
            },
        effects
            .filterIsInstance<OrderDetailsEffect.LoadOrderLookup.Loaded>()
            .onEach { it.order?.let(checkOrderEditableCase::remember) }
            .emptyFlatMap()
    )

    private suspend fun FlowCollector<OrderDetailsEffect>.check(
        states: Flow<OrderDetailsState>,
    ) {
        // first takes the current state snapshot and does not wait for later changes.
        val state = states.first()
        val order = state.order

        // Without a loaded order, nothing is emitted and the request is only logged.
        if (order == null) {
            logger.logError(
                IllegalStateException("Order is not loaded yet, edit start ignored"),
                tag = "CheckForStartOrderEditingMiddleware",
                owningTeam = ErrorOwningTeam.CH
            )
        } else {
            // The second argument is passed as null here.
            when (checkForStartOrderEditingCase.check(order.id, null)) {
                CheckForStartOrderEditingCase.Result.ShowStartOrderEditing -> {
                    checkEditableBeforeStart(order, states)
                }

                CheckForStartOrderEditingCase.Result.OpenOrderEdit -> {
                    emit(OrderDetailsEffect.Navigation.OpenOrderEdit(withForceUpdate = false))
                }

                CheckForStartOrderEditingCase.Result.OpenCanNotEditAgain -> {
                    emit(OrderDetailsEffect.Navigation.OpenCanNotEditAgain)
                }
            }
        }
    }

    suspend fun FlowCollector<OrderDetailsEffect>.checkEditableBeforeStart(
        order: Order,
        states: Flow<OrderDetailsState>
    ) {
        // Returns null when no result is cached for this order id; null means the editability is
        // still unknown.
        val editableResult = checkOrderEditableCase.cached(order.id)
        when {
            // Either the order's own rule or a cached NotEditable rejects editing at once, and the
            // dialog is never shown.
            !order.isEditStartAllowed() || editableResult is CheckOrderEditableCase.Result.NotEditable -> {
                emitNotAllowed(order.id, order.deliveryType)
            }

            else -> {
                // The dialog opens before any fresh check. When a cached result exists, it is not
                // NotEditable at this point, so it is trusted and no recheck runs.
                emit(OrderDetailsEffect.EditOrderDialog.Show)
                if (editableResult != null) return
                // Only a NotEditable result changes anything; any other result leaves the open
                // dialog as it is.
                val actualResult = checkOrderEditableCase.check(order.id)
                when (actualResult) {
                    is CheckOrderEditableCase.Result.NotEditable -> {
                        // сообщаем о недоступности, только если диалог редактирования ещё открыт
                        val state = states.first()
                        // State is read again because the check suspends, and the dialog may have
                        // been closed in the meantime.
                        if (state.isShowEditOrderDialog) emitNotAllowed(
                            order.id,
                            order.deliveryType
                        )
                    }

                    else -> Unit
                }
            }
        }
    }

    suspend fun FlowCollector<OrderDetailsEffect>.emitNotAllowed(
        orderId: String,
        deliveryType: String?
    ) {
        // With no cached cart, the cart id and user id go to analytics as empty strings.
        val cart = cartCache.getCart()
        cartAnalytics.onErrorCartEditing(
            "",
            "Сборка заказа уже началась, редактирование недоступно",
            deliveryType.orEmpty(),
            cart?.id.orEmpty(),
            cart?.let { it.userId.toString() }.orEmpty(),
            orderId,
            ErrorType.SNACK_BAR_ERROR
        )
        // NotAllowed is followed by LoadOrderLookup.Start, so the order is loaded again after
        // editing is refused.
        emit(OrderDetailsEffect.EditOrderDialog.NotAllowed)
        emit(OrderDetailsEffect.LoadOrderLookup.Start)
    }
}
