/*
 * Forwards available stamps from the repository into the effect stream as AvailableStampsLoaded
 * effects.
 */
package com.torletor.platform.mychoice.local.middleware

import com.torletor.platform.cart.StampsRepository
import com.torletor.platform.mychoice.local.MyChoiceLocalEffect
import com.torletor.platform.mychoice.local.MyChoiceLocalEffect.AvailableStampsLoaded
import com.torletor.platform.mychoice.local.MyChoiceLocalState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ReceiveStampsAvailableMiddleware(
    private val stampsRepository: StampsRepository
) : (Flow<MyChoiceLocalEffect>, Flow<MyChoiceLocalState>) -> Flow<AvailableStampsLoaded> {

    override fun invoke(
        effects: Flow<MyChoiceLocalEffect>,
        states: Flow<MyChoiceLocalState>
    ): Flow<AvailableStampsLoaded> {
        // Each value from availableStampsFlow is wrapped one-to-one. The effects and states
        // parameters are never read, so the output depends only on the repository flow.
        return stampsRepository.availableStampsFlow.map(::AvailableStampsLoaded)
    }
}
