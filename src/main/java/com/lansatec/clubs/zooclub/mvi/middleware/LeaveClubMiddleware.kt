/*
 * Turns each request to leave the zoo club into a network call and the effects that follow it.
 * Only Leave effects get past the filter, and the state flow is never read. On success it logs
 * analytics, marks the cached club status as false, and emits Success followed by a reload start.
 * On error it logs the status code and message, then emits Failed.
 */
package com.lansatec.clubs.zooclub.mvi.middleware

import com.lansatec.android.ClubsErrorTextFormatter
import com.lansatec.clubs.repository.CachedClubsRepository
import com.lansatec.clubs.repository.ClubsNetworkRepository
import com.lansatec.clubs.zooclub.mvi.LoadingType
import com.lansatec.clubs.zooclub.mvi.ZooClubEffect
import com.lansatec.clubs.zooclub.mvi.analytics.ZooClubAnalytics
import com.lansatec.core.error.getStatusCodeForAnalyticsMethod
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * Implementing the function type lets callers invoke the instance directly with the effect and
 * state flows.
 */
class LeaveClubMiddleware(
    private val clubsNetworkRepository: ClubsNetworkRepository,
    private val cachedClubsRepository: CachedClubsRepository,
    private val analytics: ZooClubAnalytics,
    private val errorMapper: ClubsErrorTextFormatter
) : (Flow<ZooClubEffect>, Flow<*>) -> Flow<ZooClubEffect> {

    override fun invoke(
        effects: Flow<ZooClubEffect>,
        state: Flow<*>
    ): Flow<ZooClubEffect> {
        return effects
            .filterIsInstance<ZooClubEffect.LeavingProcess.Leave>()
            .transformLatest {
                emitAll(
                    flow {
                        when (val result = clubsNetworkRepository.leaveZooClub()) {
                            is NetworkResult.Success -> {
                                analytics.clubZooExitSuccess()
                                // The cache is updated before Success is emitted, so it already
                                // reflects the exit when collectors receive Success.
                                cachedClubsRepository.changeZooClubStatus(false)
                                emit(ZooClubEffect.LeavingProcess.Success)
                            }

                            is NetworkResult.Error -> {
                                val error = result.error
                                // The analytics message uses the same formatter that produces the
                                // snackbar text for this error.
                                analytics.clubZooExitError(
                                    statusCode = error.getStatusCodeForAnalyticsMethod(),
                                    errorMessage = errorMapper.getSnackbarErrorText(error)
                                )
                                emit(
                                    ZooClubEffect.LeavingProcess.Failed(error)
                                )
                                // Returning here ends the flow, so a failed exit never emits the
                                // reload below.
                                return@flow
                            }
                        }
                        // After a successful exit the club data is reloaded
                        emit(
                            ZooClubEffect.InitialDataLoad.Start(
                                type = LoadingType.AFTER_LEAVING
                            )
                        )
                    }
                )
            }
    }
}
