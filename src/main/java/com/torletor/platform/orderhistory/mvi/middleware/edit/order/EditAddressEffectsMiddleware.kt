/*
 * Turns screen resumes and repository edit signals into effects that apply an edited address in
 * order history. Both triggers run consumeAddressEdited. It reads the current state once, takes
 * the last selected order's id and asks the repository for an edit recorded for that order from
 * the ORDER_HISTORY source. A found edit becomes one Apply effect; otherwise nothing is emitted.
 * transformLatest cancels an unfinished read when a newer trigger of the same source arrives.
 */
package com.torletor.platform.orderhistory.mvi.middleware.edit.order

import com.torletor.platform.cart.editaddress.EditAddressEditRepository
import com.torletor.platform.cart.editaddresscheckout.EditAddressCheckoutArguments
import com.torletor.platform.orderhistory.mvi.OrderEditingEffect
import com.torletor.platform.orderhistory.mvi.OrdersHistoryState
import com.torletor.platform.orderhistory.mvi.SessionEffect
import com.torletor.platform.orderhistory.mvi.lastSelectedOrderFromList
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transformLatest

/**
 * Applies an address edited for the last selected order, once the screen is resumed
 * or the repository signals a new edit.
 */
internal class EditAddressEffectsMiddleware(
    private val editAddressEditRepository: EditAddressEditRepository,
) : (Flow<SessionEffect>, Flow<OrdersHistoryState>) -> Flow<OrderEditingEffect> {

    override fun invoke(
        actions: Flow<SessionEffect>,
        states: Flow<OrdersHistoryState>,
    ): Flow<OrderEditingEffect> {
        // Each RESUMED event re-checks the repository, so an edit made while the screen was away
        // is picked up on return.
        val onResume = actions.filterIsInstance<SessionEffect.LifecycleChanged>()
            .filter { it.lifecycleState == LifecycleState.RESUMED }
            .transformLatest { emitAll(consumeAddressEdited(states)) }
        // The signal's current value is skipped; only later edits trigger a re-read.
        val alreadyConsumed = editAddressEditRepository.addressEditedSignal
            .drop(1).transformLatest { emitAll(consumeAddressEdited(states)) }
        // Both sources are collected concurrently, so their effects interleave in arrival order.
        return merge(onResume, alreadyConsumed)
    }

    private suspend fun consumeAddressEdited(states: Flow<OrdersHistoryState>): Flow<OrderEditingEffect> {
        // Only the first state is taken as a snapshot; if no order is selected, the repository is
        // not called and the result is null.
        val addressEdited = states.first().lastSelectedOrderFromList()
            ?.id?.let { orderId ->
                editAddressEditRepository.consumeAddressEditedFor(
                    EditAddressCheckoutArguments.Source.ORDER_HISTORY,
                    orderId,
                )
            }
        return if (addressEdited != null) {
            flowOf(OrderEditingEffect.Address.Apply(addressEdited.address))
        } else {
            // Completing empty lets the trigger finish without emitting any effect.
            emptyFlow()
        }
    }
}
