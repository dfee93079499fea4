/*
 * Turns the repository's order-repeated flag into an OrderIsRepeated effect, first clearing the
 * flag and showing any pending leave-at-door message as a global snackbar. The actions and state
 * arguments are unused, so only the repository flow drives output.
 */
package com.torletor.platform.cart.finish.mvi.middleware

import com.torletor.platform.cart.CartFinishGlobalSnackbar
import com.torletor.platform.cart.OrderRepeatRepository
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.notify.GlobalSnackbarNotificator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

internal class ObserveOrderRepeatForCartMiddleware(
    private val repository: OrderRepeatRepository,
    private val globalSnackbarNotificator: GlobalSnackbarNotificator
) : (Flow<*>, Flow<*>) -> Flow<CartFinishEffect> {

    override fun invoke(actions: Flow<*>, state: Flow<*>): Flow<CartFinishEffect> =
        repository.isOrderRepeated().flatMapLatest { isOrderRepeated ->
            flow {
                // Null counts as not repeated, so only an explicit true goes on.
                if (isOrderRepeated != true) return@flow
                repository.orderIsRepeated(false)
                // The snackbar appears only when a message comes back, but the effect is emitted
                // either way.
                repository.consumePendingLeaveOrderAtDoorMessage()?.let { msg ->
                    globalSnackbarNotificator.showSnackbar(
                        CartFinishGlobalSnackbar.Info(msg),
                        null
                    )
                }
                emit(CartFinishEffect.OrderIsRepeated)
            }
        }
}
