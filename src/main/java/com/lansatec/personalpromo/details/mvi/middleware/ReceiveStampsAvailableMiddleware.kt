/*
 * Turns each value of the repository's available-stamps flow into one AvailableStampsLoaded
 * effect. Actions and states are not read, so the output depends only on the repository flow and
 * ends only when that flow ends.
 */
package com.lansatec.personalpromo.details.mvi.middleware

import com.lansatec.personalpromo.details.mvi.effects.PersonalPromoDetailsEffect
import com.torletor.platform.cart.StampsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Maps the repository's available stamps count to [PersonalPromoDetailsEffect.AvailableStampsLoaded].
 */
class ReceiveStampsAvailableMiddleware(
    private val stampsRepository: StampsRepository
) : (Flow<Any>, Flow<Any>) -> Flow<PersonalPromoDetailsEffect.AvailableStampsLoaded> {

    override fun invoke(
        actions: Flow<Any>,
        states: Flow<Any>
    ): Flow<PersonalPromoDetailsEffect.AvailableStampsLoaded> {
        return stampsRepository.availableStampsFlow
            .map { PersonalPromoDetailsEffect.AvailableStampsLoaded(it) }
    }
}
