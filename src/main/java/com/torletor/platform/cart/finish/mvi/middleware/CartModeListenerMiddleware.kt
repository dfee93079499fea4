/*
 * Turns changes of the selected cart mode into effects, but only while the screen's lifecycle
 * weight is at least 2. The mode and lifecycle streams are combined, and a mode equal to the last
 * one sent is dropped. Each accepted mode yields ModeChanged followed, in order, by the goods
 * effect chosen for that mode.
 */
package com.torletor.platform.cart.finish.mvi.middleware

import com.torletor.platform.cart.CartMode
import com.torletor.platform.cart.CartModeRepository
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.cart.finish.mvi.EditOrderRequestsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

internal class CartModeListenerMiddleware(
    private val cartModeRepository: CartModeRepository
) : (Flow<CartFinishEffect>, Flow<CartFinishState>) -> Flow<CartFinishEffect> {

    override fun invoke(
        newEffect: Flow<CartFinishEffect>,
        currentState: Flow<CartFinishState>
    ): Flow<CartFinishEffect> {
        // Kept across emissions of the returned flow: if mode A was sent and the lifecycle drops
        // below 2 and then returns, A is not sent again.
        var lastEmittedMode: CartMode? = null
        return cartModeRepository
            .selected
            .distinctUntilChanged { old, new -> old == new }
            .combine(
                currentState
                    .map { it.lifecycleState }
                    .distinctUntilChanged()
            ) { mode, lifecycle ->
                // Emit a mode only once the screen is active enough, and only when it differs from the last one
                if (lifecycle.weight >= 2) {
                    if (mode == lastEmittedMode)
                        null
                    else {
                        lastEmittedMode = mode
                        mode
                    }
                } else null
            }
            .filterNotNull()
            .flatMapConcat { mode ->
                val goodsUpdate = when (mode) {
                    is CartMode.Cart -> CartFinishEffect.LoadDeliveryInterval.Skip
                    is CartMode.EditOrder -> {
                        when (mode.updateType) {
                            CartMode.EditOrder.UpdateType.EDIT_ORDER -> CartFinishEffect.EditOrder.Requests.CartLookup.Start(
                                EditOrderRequestsFlow.NEXT_OPENING,
                                false
                            )
                            CartMode.EditOrder.UpdateType.FULL -> CartFinishEffect.EditOrder.Requests.CartItemClearAdd.Start(
                                EditOrderRequestsFlow.FIRST_OPENING,
                                true
                            )
                            CartMode.EditOrder.UpdateType.NO_UPDATE -> null
                        }
                    }
                }
                // For NO_UPDATE the goods effect is null, so filterNotNull leaves only
                // ModeChanged.
                flowOf(
                    CartFinishEffect.ModeChanged(mode),
                    goodsUpdate
                ).filterNotNull()
            }
    }
}
