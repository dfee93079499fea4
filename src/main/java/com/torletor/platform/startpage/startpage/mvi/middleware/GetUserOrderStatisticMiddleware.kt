/*
 * Turns each order-statistics request effect into a repository fetch, emitting the result as a
 * fetched effect and logging any failure instead of passing it on.
 */
package com.torletor.platform.startpage.startpage.mvi.middleware

import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.mvi.StartPageState
import com.torletor.platform.user.UserRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

internal class GetUserOrderStatisticMiddleware(
    private val userRepository: UserRepository,
    private val logger: LentaLogger,
) : (Flow<StartPageEffect>, Flow<StartPageState>) -> Flow<StartPageEffect> {

    override fun invoke(
        actions: Flow<StartPageEffect>,
        state: Flow<StartPageState>,
    ): Flow<StartPageEffect> {
        return actions.filterIsInstance<StartPageEffect.OrdersStatistic.Get>()
            .flatMapLatest {
                flow {
                    try {
                        val data = userRepository.getUserOrderStatistics(false)
                        emit(StartPageEffect.OrdersStatistic.Fetched(data))
                    } catch (e: Throwable) {
                        // Cancellation, such as from a newer request, is rethrown so the flow
                        // stops instead of logging it as an error.
                        if (e is CancellationException) throw e
                        // Other failures are only logged, so that request emits no fetched effect.
                        logger.logError(e, owningTeam = ErrorOwningTeam.GR)
                    }
                }
            }
    }
}
