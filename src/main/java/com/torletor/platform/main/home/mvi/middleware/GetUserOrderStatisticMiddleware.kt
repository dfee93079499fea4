/*
 * Turns each order-statistics request effect into a Fetched effect that carries statistics read
 * from the repository with fromServer = false. The class is itself a function from the effect and
 * state flows to a new effect flow, and it never reads the state flow. Because it uses
 * transformLatest, a newer Get cancels a fetch that is still running.
 */
package com.torletor.platform.main.home.mvi.middleware

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.main.home.mvi.effects.UserEffect
import com.torletor.platform.main.home.mvi.states.HomeState
import com.torletor.platform.user.UserRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class GetUserOrderStatisticMiddleware(
    private val userRepository: UserRepository,
    private val logger: LentaLogger
) : (Flow<UserEffect>, Flow<HomeState>) -> Flow<UserEffect> {

    override fun invoke(
        effects: Flow<UserEffect>,
        state: Flow<HomeState>
    ): Flow<UserEffect> = effects
        .filterIsInstance<UserEffect.OrdersStatistics.Get>()
        .transformLatest {
            emitAll(
                flow {
                    // Failures are only logged; no effect is emitted for them.
                    try {
                        emit(
                            UserEffect.OrdersStatistics.Fetched(
                                statisticsData = userRepository
                                    .getUserOrderStatistics(fromServer = false)
                            )
                        )
                    } catch (throwable: Throwable) {
                        // Cancellation is rethrown rather than logged, so a fetch cancelled by a
                        // newer Get stops quietly instead of being reported as an error.
                        if (throwable is CancellationException) throw throwable
                        logger.logError(throwable)
                    }
                }
            )
        }
}
