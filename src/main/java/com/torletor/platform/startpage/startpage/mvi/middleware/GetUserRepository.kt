/*
 * Turns each user-info request effect into a fetched-user effect followed by an order-statistics
 * effect, working as a middleware function over the effect stream; the state flow is never read.
 * Through transformLatest, a newer request cancels the one still running.
 */
package com.torletor.platform.startpage.startpage.mvi.middleware

import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.mvi.StartPageState
import com.torletor.platform.user.CachedUserRepository
import com.torletor.platform.user.UserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class GetUserRepository(
    private val userRepository: UserRepository,
    private val cachedUserRepository: CachedUserRepository
) : (Flow<StartPageEffect>, Flow<StartPageState>) -> Flow<StartPageEffect> {

    override fun invoke(actions: Flow<StartPageEffect>, state: Flow<StartPageState>): Flow<StartPageEffect> =
        actions
            .filterIsInstance<StartPageEffect.UserInfo.GetInfo>()
            .transformLatest {
                emitAll(
                    flow {
                        // With forceRefresh the cached getUser is skipped; otherwise a null from
                        // getUser falls back to loadUser(true).
                        val user = if (it.forceRefresh) {
                            userRepository.loadUser(true)
                        } else {
                            userRepository.getUser() ?: userRepository.loadUser(true)
                        }
                        // The user is emitted before statistics load, so collectors see it even
                        // while statistics are pending.
                        emit(
                            StartPageEffect.UserInfo.Fetched(
                                user,
                                cachedUserRepository.isNewUser()
                            )
                        )
                        // Cached statistics win; only a null there triggers
                        // getUserOrderStatistics(false).
                        val statistics = cachedUserRepository.getUserOrderStatisticsData()
                            ?: userRepository.getUserOrderStatistics(false)
                        emit(StartPageEffect.OrdersStatistic.Fetched(statistics))
                    }
                )
            }
}
