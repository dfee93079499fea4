/*
 * Converts order-status lifecycle effects and the repository's address-edited signal into
 * address-apply effects. Each RESUMED lifecycle event, and each signal emission after the first,
 * runs the same lookup for a pending edited address. That lookup is keyed to this order's id and
 * the order-status source.
 */
package com.torletor.platform.orderstatus.mvi.middleware.editaddress

import com.torletor.platform.cart.editaddress.EditAddressEditRepository
import com.torletor.platform.cart.editaddresscheckout.EditAddressCheckoutArguments
import com.torletor.platform.orderstatus.OrderStatusArguments
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

internal class EditAddressEffectsMiddleware(
    private val arguments: OrderStatusArguments,
    private val editAddressEditRepository: EditAddressEditRepository,
) : (Flow<OrderStatusEffect>, Flow<*>) -> Flow<OrderStatusEffect> {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(
        effectsFlow: Flow<OrderStatusEffect>,
        stateFlow: Flow<*>,
    ): Flow<OrderStatusEffect> {
        // The returned flow carries only Apply effects from these two triggers. On each branch,
        // transformLatest cancels an unfinished lookup when a newer trigger arrives.
        return merge(
            effectsFlow
                .filterIsInstance<OrderStatusEffect.LifecycleChanged>()
                .filter { it.lifecycleState == LifecycleState.RESUMED }
                .transformLatest { emitAll(consumeAddressEdited()) },
            // Первый (текущий) сигнал пропускаем, реагируем только на новые правки адреса.
            editAddressEditRepository.addressEditedSignal
                .drop(1)
                .transformLatest { emitAll(consumeAddressEdited()) },
        )
    }

    private fun consumeAddressEdited(): Flow<OrderStatusEffect> = flow {
        // A null payload means nothing is pending for this source and order, so the flow completes
        // without emitting.
        val payload = editAddressEditRepository.consumeAddressEditedFor(
            source = EditAddressCheckoutArguments.Source.ORDER_STATUS,
            orderId = arguments.orderId,
        )
        if (payload != null) {
            emit(OrderStatusEffect.Address.Apply(payload.address))
        }
    }
}
