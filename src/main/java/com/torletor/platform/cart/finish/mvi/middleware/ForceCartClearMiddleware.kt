/*
 * Emits a ForceClear effect whenever the force-clean repository signals, apart from screen actions
 * or state.
 */
package com.torletor.platform.cart.finish.mvi.middleware

import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.cart.repository.ForceCartCleanRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ForceCartClearMiddleware(
    private val forceCartCleanRepository: ForceCartCleanRepository
) : (Flow<CartFinishEffect>, Flow<CartFinishState>) -> Flow<CartFinishEffect.ForceClear> {

    override fun invoke(actions: Flow<CartFinishEffect>, state: Flow<CartFinishState>):
            Flow<CartFinishEffect.ForceClear> {
        // Neither actions nor state is collected. Every clearSignal value maps to the same
        // ForceClear, so only the signal's timing matters.
        return forceCartCleanRepository.clearSignal.map { CartFinishEffect.ForceClear }
    }
}
