/*
 * Reacts to each CheckIfCanEditOrder effect by asking CheckForStartOrderEditingCase whether the
 * order in the screen arguments can be edited, then emits a matching bottom-sheet or navigation
 * effect. It reads the current state once per request to decide how the start-editing case is
 * presented. Other effects are ignored.
 */
package com.torletor.platform.cart.order.cancel.mvi.middleware

import com.torletor.platform.cart.CartModeRepository
import com.torletor.platform.cart.order.cancel.OrderCancelArguments
import com.torletor.platform.cart.order.cancel.mvi.OrderCancelEffect
import com.torletor.platform.cart.order.cancel.mvi.OrderCancelState
import com.torletor.platform.cart.order.cancel.mvi.isCancellationReasonExpEnabled
import com.torletor.platform.cart.orderedit.common.mvi.middleware.CheckForStartOrderEditingCase
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * Used as a middleware function that maps the effect and state streams to new effects; arguments
 * supply the order id for every check.
 */
internal class CheckIfCanEditOrderMiddleware(
    repository: CartModeRepository,
    private val arguments: OrderCancelArguments,
) : (Flow<OrderCancelEffect>, Flow<OrderCancelState>) -> Flow<OrderCancelEffect> {

    /**
     * Built once from the repository and reused for every request.
     */
    private val checkForStartOrderEditingCase = CheckForStartOrderEditingCase(repository = repository)

    @OptIn(ExperimentalCoroutinesApi::class)
    override operator fun invoke(
        effects: Flow<OrderCancelEffect>,
        states: Flow<OrderCancelState>,
    ): Flow<OrderCancelEffect> =
        effects
            .filterIsInstance<OrderCancelEffect.CheckIfCanEditOrder>()
            .transformLatest { order ->
                emitAll(
                    flow {
                        // Takes one snapshot of the state, suspending until the state flow emits.
                        val state = states.first()
                        when (checkForStartOrderEditingCase.check(arguments.orderId, null)) {
                            CheckForStartOrderEditingCase.Result.ShowStartOrderEditing -> {
                                // The experiment flag picks between a bottom sheet and going
                                // straight to editing with the product-deletion warning shown.
                                if (state.isCancellationReasonExpEnabled) {
                                    emit(OrderCancelEffect.BottomSheet.StartOrderEditing)
                                } else {
                                    emit(
                                        OrderCancelEffect.Navigation.OpenEditOrder(showProductDeletionWarning = true, source = order.source),
                                    )
                                }
                            }
                            CheckForStartOrderEditingCase.Result.OpenOrderEdit -> {
                                // Editing opens directly, so no deletion warning is needed.
                                emit(OrderCancelEffect.Navigation.OpenEditOrder(showProductDeletionWarning = false, source = order.source))
                            }
                            CheckForStartOrderEditingCase.Result.OpenCanNotEditAgain -> {
                                emit(OrderCancelEffect.Navigation.OpenCanNotEditAgain)
                            }
                        }
                    },
                )
            }
}
