/*
 * Turns screen resumes and repository edit signals into address-apply effects for one order. Each
 * trigger runs a short lookup flow keyed by the ORDER_DETAILS source and this order's id. The two
 * trigger streams are then merged into one output.
 */
package com.torletor.platform.orderdetails.mvi.middleware.editaddress

import com.torletor.platform.cart.editaddress.EditAddressEditRepository
import com.torletor.platform.cart.editaddresscheckout.EditAddressCheckoutArguments
import com.torletor.platform.orderdetails.api.OrderDetailsArguments
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge

/**
 * Middleware для обработки результата редактирования адреса.
 *
 * Реагирует на [OrderDetailsEffect.OnLifecycleChanged] с [LifecycleState.RESUMED]
 * и на новые значения [EditAddressEditRepository.addressEditedSignal]:
 * вызывает [EditAddressEditRepository.consumeAddressEditedFor] и при найденном
 * результате эмитит [OrderDetailsEffect.Address.Apply].
 */
class EditAddressEffectsMiddleware(
    private val arguments: OrderDetailsArguments,
    private val editAddressEditRepository: EditAddressEditRepository,
) : (Flow<Any>, Flow<Any>) -> Flow<Any> {

    override fun invoke(actions: Flow<Any>, state: Flow<Any>): Flow<Any> {
        // Триггер: OnLifecycleChanged RESUMED — проверяем результат редактирования
        val onResume = actions
            .filterIsInstance<OrderDetailsEffect.OnLifecycleChanged>()
            .filter { effect -> effect.lifecycle == LifecycleState.RESUMED }
            .flatMapLatest {
                // flatMapLatest cancels a lookup still running when another RESUMED effect
                // arrives, so this trigger has at most one active lookup.
                consumeAddressEdited()
            }
        // Триггер: новое значение сигнала репозитория о редактировании адреса
        val onSignal = editAddressEditRepository
            .addressEditedSignal
            .drop(1) // игнорируем начальное значение сигнала
            .flatMapLatest {
                consumeAddressEdited()
            }
        // merge collects both triggers concurrently, so a resume and a signal can each start their
        // own repository lookup.
        return merge(onResume, onSignal)
    }

    private fun consumeAddressEdited(): Flow<Any> = flow {
        // Runs when the returned flow is collected, not when consumeAddressEdited is called.
        val result = editAddressEditRepository.consumeAddressEditedFor(
            EditAddressCheckoutArguments.Source.ORDER_DETAILS,
            arguments.orderId,
        )
        // On a null result the flow completes without emitting, so that trigger produces no
        // effect.
        if (result != null) {
            emit(OrderDetailsEffect.Address.Apply(result.address))
        }
    }
}
