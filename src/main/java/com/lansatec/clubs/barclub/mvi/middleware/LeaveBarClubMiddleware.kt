/*
 * Turns each accepted leave-dialog effect into a network request to leave the bar club and reports
 * the outcome as a new effect. On success it records analytics, marks the cached bar-club status
 * as false, navigates back and emits Idle. On error it records the status code and snackbar text,
 * then emits Failed with the error.
 */
package com.lansatec.clubs.barclub.mvi.middleware

import com.lansatec.android.ClubsErrorTextFormatter
import com.lansatec.clubs.ClubsCommand
import com.lansatec.clubs.barclub.mvi.BarClubEffect
import com.lansatec.clubs.barclub.mvi.analytics.BarClubAnalytics
import com.lansatec.clubs.repository.CachedClubsRepository
import com.lansatec.clubs.repository.ClubsNetworkRepository
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.error.getStatusCodeForAnalyticsMethod
import com.torletor.platform.navigation.Router
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class LeaveBarClubMiddleware(
    val router: Router,
    val analytics: BarClubAnalytics,
    val errorTextFormatter: ClubsErrorTextFormatter,
    val clubsNetworkRepository: ClubsNetworkRepository,
    val cachedClubsRepository: CachedClubsRepository
) : (Flow<BarClubEffect>, Flow<*>) -> Flow<BarClubEffect> {

    override fun invoke(
        effect: Flow<BarClubEffect>,
        action: Flow<*>
    ): Flow<BarClubEffect> {
        // flatMapLatest cancels a leave request that is still running when a newer DialogAccepted
        // arrives, so only the newest acceptance produces a result effect.
        return effect.filterIsInstance<BarClubEffect.LeaveBarClub.DialogAccepted>()
            .flatMapLatest {
                flow<BarClubEffect> {
                    when (val result = clubsNetworkRepository.leaveBarClub()) {
                        is NetworkResult.Success -> {
                            analytics.clubBarExitSuccess()
                            // The cache is updated and navigation is requested before Idle is
                            // emitted, so collectors of Idle see the club already marked as left.
                            cachedClubsRepository.changeBarClubStatus(false)
                            router.navigate(ClubsCommand.NavigateBack)
                            emit(BarClubEffect.Idle)
                        }

                        is NetworkResult.Error -> {
                            val error = result.error as BaseNetworkError
                            with(analytics) {
                                clubBarExitError(
                                    error.getStatusCodeForAnalyticsMethod(),
                                    errorTextFormatter.getSnackbarErrorText(error)
                                )
                            }
                            emit(BarClubEffect.LeaveBarClub.Failed(error))
                        }
                    }
                }
            }
    }
}
