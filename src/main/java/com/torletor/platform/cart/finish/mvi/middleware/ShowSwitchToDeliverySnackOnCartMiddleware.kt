/*
 * Turns lifecycle effects into a one-off snack effect: each STARTED event triggers one repository
 * check, and the snack effect is emitted only when that check returns true.
 */
package com.torletor.platform.cart.finish.mvi.middleware

import com.torletor.platform.cart.PickupMyselfSwitchRepository
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow

/**
 * При старте экрана, если сохранено что нужно показать сообщение, о переключении в доставку, показываем его,
 * потом флаг снимаем.
 */
internal class ShowSwitchToDeliverySnackOnCartMiddleware(
    private val pickupMyselfSwitchRepository: PickupMyselfSwitchRepository
) : (Flow<CartFinishEffect>, Flow<*>) -> Flow<CartFinishEffect> {
    /**
     * The state flow is ignored, so the output depends only on incoming effects.
     */
    override fun invoke(effects: Flow<CartFinishEffect>, state: Flow<*>): Flow<CartFinishEffect> {
        return effects
            .filterIsInstance<CartFinishEffect.LifecycleChanged>()
            .filter { it.lifecycleState == LifecycleState.STARTED }
            .flatMapMerge {
                flow {
                    // A false result leaves the inner flow empty, so nothing is emitted for that
                    // start.
                    if (pickupMyselfSwitchRepository.consumeNeedShowSwitchToDeliverySnackOnCart()) {
                        emit(CartFinishEffect.ShowSwitchToDeliverySuccessSnack)
                    }
                }
            }
    }
}
