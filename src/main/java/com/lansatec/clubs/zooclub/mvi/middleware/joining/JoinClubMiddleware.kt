/*
 * Turns each Join effect into a network request to join the zoo club and maps the outcome to
 * follow-up effects. On success it records analytics, marks the cached club status as joined, then
 * emits Success followed by InitialDataLoad.Start with AFTER_JOINING so screen data is reloaded.
 * On error it reports the status code and snackbar text to analytics and emits only Failed.
 * Because of flatMapLatest, a new Join cancels the collection of an earlier join still in
 * progress.
 */
package com.lansatec.clubs.zooclub.mvi.middleware.joining

import com.lansatec.android.ClubsErrorTextFormatter
import com.lansatec.clubs.repository.CachedClubsRepository
import com.lansatec.clubs.repository.ClubsNetworkRepository
import com.lansatec.clubs.zooclub.mvi.LoadingType
import com.lansatec.clubs.zooclub.mvi.ZooClubEffect
import com.lansatec.clubs.zooclub.mvi.ZooClubState
import com.lansatec.clubs.zooclub.mvi.analytics.ZooClubAnalytics
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.error.getStatusCodeForAnalyticsMethod
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * JoinClubMiddleware присоединяет текущего пользователя к клубу
 * Получает на вход Effect
 * Возвращает либо неуспешный Effect, либо Effect InitialDataLoad
 */
internal class JoinClubMiddleware(
    private val clubsNetworkRepository: ClubsNetworkRepository,
    private val cachedClubsRepository: CachedClubsRepository,
    private val analytics: ZooClubAnalytics,
    private val errorMapper: ClubsErrorTextFormatter
) :
    (Flow<ZooClubEffect>, Flow<ZooClubState>) -> Flow<ZooClubEffect> {
    /**
     * Only Join effects pass the filter; every other effect and the state flow are ignored.
     */
    override fun invoke(
        actions: Flow<ZooClubEffect>,
        state: Flow<ZooClubState>
    ) = actions
        .filterIsInstance<ZooClubEffect.JoiningProcess.Joining.Join>()
        .flatMapLatest {
            flow {
                when (val result = clubsNetworkRepository.joinZooClub()) {
                    is NetworkResult.Success -> {
                        analytics.clubZooJoinSuccess()
                        // The cache is updated before Success is emitted, so the joined status is
                        // already stored when downstream code reacts to Success.
                        cachedClubsRepository.changeZooClubStatus(isJoined = true)
                        emit(ZooClubEffect.JoiningProcess.Joining.Success)
                    }
                    is NetworkResult.Error -> {
                        val error: BaseNetworkError = result.error
                        analytics.clubZooJoinError(
                            error.getStatusCodeForAnalyticsMethod(),
                            errorMapper.getSnackbarErrorText(error)
                        )
                        emit(ZooClubEffect.JoiningProcess.Joining.Failed(error))
                        // Returning here skips the reload emit below, so a failed join starts no
                        // data load.
                        return@flow
                    }
                }
                // Reached only after success, so the emitted order is Success, then
                // Start(AFTER_JOINING).
                emit(ZooClubEffect.InitialDataLoad.Start(type = LoadingType.AFTER_JOINING))
            }
        }
}
