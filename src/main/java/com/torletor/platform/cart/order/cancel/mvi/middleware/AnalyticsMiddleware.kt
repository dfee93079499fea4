/*
 * Turns order-cancel screen effects into analytics calls. Each effect type gets its own flow that
 * filters the action stream, sends events in onEach and then goes through emptyFlatMap, and the
 * five flows are merged into the single returned flow. Event data comes from the screen arguments,
 * from the first value of the state flow, and, for order editing, from a check built on the cart
 * mode repository.
 */
package com.torletor.platform.cart.order.cancel.mvi.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.cart.CartModeRepository
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.analytics.OrderCancelEditAnalyticsSource
import com.torletor.platform.cart.analytics.ViewDeliveryIntervalsSource
import com.torletor.platform.cart.order.cancel.OrderCancelArguments
import com.torletor.platform.cart.order.cancel.mvi.OrderCancelEffect
import com.torletor.platform.cart.order.cancel.mvi.OrderCancelState
import com.torletor.platform.cart.orderedit.common.mvi.middleware.CheckForStartOrderEditingCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach

/**
 * Implements a function type of (effects, states) to Flow<Any>, so callers invoke the middleware
 * directly with both streams.
 */
internal class AnalyticsMiddleware(
    private val cartAnalytics: CartAnalytics,
    private val arguments: OrderCancelArguments,
    repository: CartModeRepository
) : (Flow<OrderCancelEffect>, Flow<OrderCancelState>) -> Flow<Any> {

    /**
     * Created once per middleware, so every CheckIfCanEditOrder effect reuses the same check
     * instance.
     */
    private val checkForStartOrderEditingCase = CheckForStartOrderEditingCase(repository)
    override fun invoke(actions: Flow<OrderCancelEffect>, states: Flow<OrderCancelState>): Flow<Any> {
        val screenShown: Flow<Any> = actions.filterIsInstance<OrderCancelEffect.ScreenShown>()
            .onEach {
                cartAnalytics.popUpCancelOrder(arguments.orderId)
            }
            .emptyFlatMap()

        val cancelButtonClicked: Flow<Any> = actions.filterIsInstance<OrderCancelEffect.Cancel.ButtonClicked>()
            .onEach {
                // first() reads one state value at click time and suspends until the state flow
                // emits, so later clicks on this flow wait behind it.
                val stateValue = states.first()
                val selectedReason =
                    stateValue.cancellationReasonList.firstOrNull { it.id == stateValue.selectedReasonId }
                cartAnalytics.cancelOrderWithReasonPressed(
                    orderId = arguments.orderId,
                    reasonId = selectedReason?.id?.toString().orEmpty(),
                    reasonText = selectedReason?.description.orEmpty()
                )
            }
            .emptyFlatMap()

        val writeCommentBottomSheet: Flow<Any> = actions.filterIsInstance<OrderCancelEffect.BottomSheet.State>()
            .onEach { bottomSheetState ->
                val stateValue = states.first()
                // Only showing the sheet while it is in WRITE_COMMENT mode sends an event; hiding
                // it or showing another mode sends nothing.
                if (bottomSheetState.isShow && stateValue.bottomSheetDataState == OrderCancelState.BottomSheetDataState.WRITE_COMMENT) {
                    cartAnalytics.popUpCommentCancelOrder(arguments.orderId, stateValue.selectedReason?.description.orEmpty())
                }
            }
            .emptyFlatMap()

        val editDeliveryTimePressed: Flow<Any> =
            actions.filterIsInstance<OrderCancelEffect.Navigation.OpenDeliveryIntervals>()
                .onEach {
                    // Each OpenDeliveryIntervals effect sends two events in this order: the edit
                    // press with its mapped source, then the intervals view tagged ORDER_CANCEL.
                    cartAnalytics.editDeliveryTimePressed(
                        orderId = arguments.orderId,
                        source = toAnalyticsSource(it.source.ordinal),
                        paymentType = arguments.deliveryType.orEmpty()
                    )
                    cartAnalytics.viewDeliveryIntervalsOrder(
                        orderId = arguments.orderId,
                        source = ViewDeliveryIntervalsSource.ORDER_CANCEL
                    )
                }.emptyFlatMap()

        val editOrderPressed: Flow<Any> = actions.filterIsInstance<OrderCancelEffect.CheckIfCanEditOrder>()
            .onEach {
                // The press event is sent only when the check allows starting or opening the edit;
                // OpenCanNotEditAgain sends nothing and any other result throws.
                when (checkForStartOrderEditingCase.check(arguments.orderId, null)) {
                    CheckForStartOrderEditingCase.Result.ShowStartOrderEditing,
                    CheckForStartOrderEditingCase.Result.OpenOrderEdit -> {
                        cartAnalytics.editOrderPressed(
                            orderId = arguments.orderId,
                            source = toAnalyticsSource(it.source.ordinal),
                            paymentType = arguments.deliveryType.orEmpty()
                        )
                    }
                    CheckForStartOrderEditingCase.Result.OpenCanNotEditAgain -> {}
                    else -> throw NoWhenBranchMatchedException()
                }
            }.emptyFlatMap()

        // merge collects all five flows concurrently, so events from different effect types keep
        // no fixed order relative to each other.
        return merge(
            screenShown,
            cancelButtonClicked,
            writeCommentBottomSheet,
            editDeliveryTimePressed,
            editOrderPressed
        )
    }

    // The effect's source: first entry is the cancel button, second the cancel tip.
    private fun toAnalyticsSource(ordinal: Int): OrderCancelEditAnalyticsSource =
        when (ordinal) {
            // Ordinal 0 maps to CANCEL_BUTTON and ordinal 1 to CANCEL_TIP; any higher ordinal
            // throws and fails the flow that called this mapping.
            0 -> OrderCancelEditAnalyticsSource.CANCEL_BUTTON
            1 -> OrderCancelEditAnalyticsSource.CANCEL_TIP
            else -> throw NoWhenBranchMatchedException()
        }
}
