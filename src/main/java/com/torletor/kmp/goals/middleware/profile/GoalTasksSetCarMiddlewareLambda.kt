/*
 * Middleware stage for the goal-tasks effect stream: it passes each car-answer start effect to
 * setCarEffectFlow and returns the effects that flow emits. The state stream is taken only to fit
 * the function type.
 */
package com.torletor.kmp.goals.middleware.profile

import com.torletor.kmp.goals.mvi.GoalTasksEffect
import com.torletor.kmp.goals.repository.profile.GoalTasksUserRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.transformLatest

// Turns every Car.Start effect into the effects of updating the user's vehicle flag; states are not used.
class GoalTasksSetCarMiddlewareLambda(
    private val repository: GoalTasksUserRepository,
) : (Flow<GoalTasksEffect>, Flow<*>) -> Flow<GoalTasksEffect> {

    /**
     * transformLatest cancels an update still running when a newer Start arrives, so only the
     * latest answer's effects come out.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(
        effects: Flow<GoalTasksEffect>,
        states: Flow<*>,
    ): Flow<GoalTasksEffect> =
        effects
            .filterIsInstance<GoalTasksEffect.GoalProgressSet.Car.Start>()
            .transformLatest { setAction ->
                emitAll(setCarEffectFlow(repository, setAction))
            }
}
