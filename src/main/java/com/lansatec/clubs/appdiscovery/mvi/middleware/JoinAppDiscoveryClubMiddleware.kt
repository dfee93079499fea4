/*
 * Turns each join request effect into a call to join the discovery club and emits the outcome as a
 * new effect. Other effect types are filtered out. Analytics records the button press, then the
 * success or the error. On success, the cached club status is changed before Success is emitted.
 */
package com.lansatec.clubs.appdiscovery.mvi.middleware

import com.lansatec.android.ClubsErrorTextFormatter
import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect
import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubState
import com.lansatec.clubs.appdiscovery.mvi.analytics.AppDiscoveryClubAnalytics
import com.lansatec.clubs.repository.CachedClubsRepository
import com.lansatec.clubs.repository.ClubsNetworkRepository
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.error.getStatusCodeForAnalyticsMethod
import com.torletor.platform.mvi.Middleware
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.mapLatest

internal class JoinAppDiscoveryClubMiddleware(
    private val clubsNetworkRepository: ClubsNetworkRepository,
    private val cachedClubsRepository: CachedClubsRepository,
    private val analytics: AppDiscoveryClubAnalytics,
    private val errorTextFormatter: ClubsErrorTextFormatter
) : Middleware<AppDiscoveryClubEffect, AppDiscoveryClubState> {
    override fun invoke(
        effectFlow: Flow<AppDiscoveryClubEffect>,
        stateFlow: Flow<AppDiscoveryClubState>
    ): Flow<AppDiscoveryClubEffect> {
        return effectFlow.filterIsInstance<AppDiscoveryClubEffect.Joining.Join>()
            .mapLatest {
                analytics.clubDiscoveryJoinPressed()
                when (val result = clubsNetworkRepository.joinDiscoveryClub()) {
                    is NetworkResult.Success -> {
                        analytics.clubDiscoveryJoinSuccess()
                        // Runs before Success is returned, so the cache is already changed when
                        // that effect leaves this flow.
                        cachedClubsRepository.changeDiscoveryClubStatus()
                        AppDiscoveryClubEffect.Joining.Success
                    }

                    is NetworkResult.Error -> {
                        // Analytics gets the error's status code and its snackbar text. The raw
                        // error is kept for the Failed effect.
                        result.error.let { error ->
                            analytics.clubDiscoveryJoinError(
                                error.getStatusCodeForAnalyticsMethod(),
                                errorTextFormatter.getSnackbarErrorText(error)
                            )
                        }
                        AppDiscoveryClubEffect.Joining.Failed(result.error)
                    }
                }
            }
    }
}
