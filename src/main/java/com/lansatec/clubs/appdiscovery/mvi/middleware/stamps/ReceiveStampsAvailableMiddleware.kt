/*
 * Converts each value from the repository's available-stamps flow into an AvailableStampsLoaded
 * effect carrying that count. The actions and states flows it receives are never read.
 */
package com.lansatec.clubs.appdiscovery.mvi.middleware.stamps

import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect
import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubState
import com.torletor.platform.cart.StampsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ReceiveStampsAvailableMiddleware(
    private val stampsRepository: StampsRepository
) : (Flow<AppDiscoveryClubEffect>, Flow<AppDiscoveryClubState>) -> Flow<AppDiscoveryClubEffect.Stamps.AvailableStampsLoaded> {

    override fun invoke(
        actions: Flow<AppDiscoveryClubEffect>,
        states: Flow<AppDiscoveryClubState>
    ): Flow<AppDiscoveryClubEffect.Stamps.AvailableStampsLoaded> {
        // One effect is emitted per repository emission, in the same order, with no filtering
        // here.
        return stampsRepository.availableStampsFlow.map {
            AppDiscoveryClubEffect.Stamps.AvailableStampsLoaded(
                availableStampsCount = it
            )
        }
    }
}
