/*
 * Turns each Closed effect into a side effect: if the repository holds a force-finished edit
 * order, the cart mode is reset to a plain cart. The state stream is ignored, and the work runs in
 * onEach as each effect is collected.
 */
package com.torletor.platform.cart.start.collect.order.mvi.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.cart.CartMode
import com.torletor.platform.cart.CartModeRepository
import com.torletor.platform.cart.start.collect.order.mvi.StartCollectOrderEffect
import com.torletor.platform.cart.start.collect.order.mvi.StartCollectOrderState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

class CommitEditOrderForceFinishMiddleware(
    private val cartModeRepository: CartModeRepository
) : (Flow<StartCollectOrderEffect>, Flow<StartCollectOrderState>) -> Flow<StartCollectOrderEffect> {

    override fun invoke(
        effects: Flow<StartCollectOrderEffect>,
        states: Flow<StartCollectOrderState>
    ): Flow<StartCollectOrderEffect> =
        effects.filterIsInstance<StartCollectOrderEffect.Closed>()
            .onEach {
                // Leave edit mode only when the edit order was force finished
                if (cartModeRepository.editOrderForceFinished.value != null) {
                    // This write happens only on this branch, so a normal close leaves the current
                    // cart mode as it was.
                    cartModeRepository.update(CartMode.Cart(false))
                }
            }
            .emptyFlatMap()
}
