/*
 * Turns each value of the repository's available-stamps flow into an AvailableStampsLoaded effect,
 * regardless of incoming effects or state, so it emits for as long as that flow does.
 */
package com.torletor.platform.goods_action.legacy.mvi.middleware

import com.torletor.platform.cart.StampsRepository
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ReceiveStampsAvailableMiddleware(
    private val stampsRepository: StampsRepository
) : (Flow<ActionDetailEffect>, Flow<ActionDetailState>) -> Flow<ActionDetailEffect> {

    /**
     * The narrower return type is allowed because Flow is covariant in its element type.
     */
    override fun invoke(actions: Flow<ActionDetailEffect>
                               , states: Flow<ActionDetailState>
    ): Flow<ActionDetailEffect.AvailableStampsLoaded> {
        return stampsRepository.availableStampsFlow.map { available ->
            ActionDetailEffect.AvailableStampsLoaded(stamps = available)
        }
    }

}
