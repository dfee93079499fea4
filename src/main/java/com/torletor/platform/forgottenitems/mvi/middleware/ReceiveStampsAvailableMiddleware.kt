/*
 * Re-emits every value of the repository's available-stamps flow as an AvailableStampsLoaded
 * effect.
 */
package com.torletor.platform.forgottenitems.mvi.middleware

import com.torletor.platform.cart.StampsRepository
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsEffect
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ReceiveStampsAvailableMiddleware(
    private val stampsRepository: StampsRepository
) :
    (Flow<ForgottenItemsEffect>, Flow<ForgottenItemsState>) -> Flow<ForgottenItemsEffect.AvailableStampsLoaded> {
    /**
     * Both the actions and states arguments are ignored, so effects are emitted only when the
     * repository flow produces a value.
     */
    override fun invoke(
        actions: Flow<ForgottenItemsEffect>,
        states: Flow<ForgottenItemsState>
    ): Flow<ForgottenItemsEffect.AvailableStampsLoaded> =
        stampsRepository.availableStampsFlow.map { ForgottenItemsEffect.AvailableStampsLoaded(it) }
}
