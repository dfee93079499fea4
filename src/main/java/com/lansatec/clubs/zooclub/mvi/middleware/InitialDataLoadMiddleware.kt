/*
 * Runs the initial data load: each InitialDataLoad.Start action fetches the user's club status
 * from the network and emits Failed or Success, followed by a follow-up effect chosen by the
 * action's loading type. A newer Start cancels a load still in progress through transformLatest.
 * The state flow is never read.
 */
package com.lansatec.clubs.zooclub.mvi.middleware

import com.lansatec.clubs.repository.CachedClubsRepository
import com.lansatec.clubs.repository.ClubsNetworkRepository
import com.lansatec.clubs.zooclub.mvi.LoadingType
import com.lansatec.clubs.zooclub.mvi.ZooClubEffect
import com.lansatec.clubs.zooclub.mvi.ZooClubState
import com.lansatec.clubs.zooclub.mvi.analytics.ZooClubAnalytics
import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.entity.clubs.ZooClubStatus
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class InitialDataLoadMiddleware(
    private val clubsNetworkRepository: ClubsNetworkRepository,
    private val cachedClubsRepository: CachedClubsRepository,
    private val analytics: ZooClubAnalytics
) : (Flow<ZooClubEffect>, Flow<ZooClubState>) -> Flow<ZooClubEffect> {

    override fun invoke(actions: Flow<ZooClubEffect>, states: Flow<ZooClubState>): Flow<ZooClubEffect> {
        return actions
            .filterIsInstance<ZooClubEffect.InitialDataLoad.Start>()
            .transformLatest { action ->
                emitAll(flow {
                    // Suspends on the network call; only Error and Success are handled, so any
                    // other result type emits nothing.
                    when (val result = clubsNetworkRepository.getUserZooClubStatus()) {
                        is NetworkResult.Error -> {
                            emit(ZooClubEffect.InitialDataLoad.Failed(result.error as BaseNetworkError))
                        }

                        is NetworkResult.Success -> {
                            val data = result.data as ZooClubStatus
                            // Analytics and the cached status get the membership flag before
                            // Success is emitted, so both already hold it when downstream code
                            // reacts to Success.
                            analytics.setUserLoyaltyProperties(data.isZooClubMember)
                            cachedClubsRepository.changeZooClubStatus(data.isZooClubMember)
                            emit(ZooClubEffect.InitialDataLoad.Success(data, action.type))
                            // Follow-up step depends on what triggered the load
                            if (action.type == LoadingType.AFTER_AUTH || action.type == LoadingType.AFTER_LOYALTY_REG) {
                                if (data.isZooClubMember.not()) {
                                    emit(ZooClubEffect.JoiningProcess.Joining.Join)
                                }
                            } else if (action.type == LoadingType.AFTER_JOINING) {
                                // For example, an AFTER_JOINING load that returns an empty pet
                                // list emits Success and then HasPetBottomSheet.Show, in that
                                // order; a non-empty list emits only Success.
                                val hasPets = data.zooClubPets.isNotEmpty()
                                if (hasPets.not()) {
                                    emit(ZooClubEffect.HasPetBottomSheet.Show)
                                }
                            }
                        }
                    }
                })
            }
    }
}
