/*
 * Turns each matching effect into a repository request for the available goal and maps the network
 * result back into an effect. The adapter supplies the filter and both mappings, so the middleware
 * stays generic over the effect and state types. The state flow is never read.
 */
package com.torletor.platform.goals.middleware

import com.lansatec.core.error.errors.BaseError
import com.torletor.platform.goals.entity.AvailableGoalData
import com.torletor.platform.goals.repository.GoalsRepository
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class GetAvailableGoalMiddleware<Effect, State, GetAvailableGoalEffect : Effect>(
    private val goalsRepository: GoalsRepository,
    adapter: Adapter<Effect, GetAvailableGoalEffect>
) : Function2<Flow<Effect>, Flow<State>, Flow<Effect>> {

    private val adapter = adapter

    override fun invoke(effectFlow: Flow<Effect>, state: Flow<State>): Flow<Effect> {
        return effectFlow
            .let(adapter.effectFilter)
            .flatMapLatest {
                flow {
                    // If errorEffect returns null, the failure is dropped and nothing is emitted.
                    when (val result = goalsRepository.getAvailableGoal()) {
                        is NetworkResult.Error -> adapter.errorEffect(result.error)?.let { emit(it) }
                        is NetworkResult.Success -> emit(adapter.successEffect(result.data))
                    }
                }
            }
    }

    abstract class Adapter<Effect, GetAvailableGoalEffect : Effect>(
        val effectFilter: (Flow<Effect>) -> Flow<GetAvailableGoalEffect>,
        val successEffect: (AvailableGoalData) -> Effect,
        val errorEffect: (BaseError) -> Effect?
    )
}
