/*
 * Maps each count emitted by the stamps repository into an AvailableStampsLoaded effect for the
 * cart finish screen.
 */
package com.torletor.platform.cart.finish.mvi.middleware

import com.torletor.platform.cart.StampsRepository
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ReceiveStampsAvailableMiddleware(val stampsRepository: StampsRepository) :
    (Flow<CartFinishEffect>, Flow<CartFinishState>) -> Flow<CartFinishEffect.Cart.AvailableStampsLoaded> {

    /**
     * Both parameters are ignored, so emissions follow availableStampsFlow alone, and a count such
     * as 3 becomes AvailableStampsLoaded(3).
     */
    override fun invoke(
        effects: Flow<CartFinishEffect>,
        state: Flow<CartFinishState>
    ): Flow<CartFinishEffect.Cart.AvailableStampsLoaded> =
        stampsRepository.availableStampsFlow.map { count ->
            CartFinishEffect.Cart.AvailableStampsLoaded(count)
        }
}
