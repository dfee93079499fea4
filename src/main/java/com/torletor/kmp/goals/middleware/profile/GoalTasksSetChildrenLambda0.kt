/*
 * Turns a stream of goal-task effects into the effects that come from saving the children answer.
 * Only Children.Start effects pass the filter, and each one goes through the flat map, which calls
 * the repository and emits the outcome. Because of transformLatest, a newer Start cancels the save
 * still running for the previous one.
 */
package com.torletor.kmp.goals.middleware.profile

import com.torletor.kmp.goals.data.GoalTasksChildrenHttpClient
import com.torletor.kmp.goals.mvi.GoalTasksEffect
import com.torletor.kmp.goals.repository.profile.GoalTasksChildrenRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transformLatest

/** Middleware that stores whether the user has children for each Children.Start effect */
internal class GoalTasksSetChildrenLambda0(client: GoalTasksChildrenHttpClient) :
    Function2<Flow<GoalTasksEffect>, Flow<*>, Flow<GoalTasksEffect>> {
  private val childrenRepository: GoalTasksChildrenRepository = client

  override fun invoke(
    effects: Flow<GoalTasksEffect>,
    state: Flow<*>,
  ): Flow<GoalTasksEffect> =
      GoalTasksStartFilterFlow(effects)
          .transformLatest {
            GoalTasksStartFlatMap(childrenRepository).run {
              // The filter upstream passes only Children.Start effects, so this cast holds.
              this@transformLatest.transform(it as GoalTasksEffect.GoalProgressSet.Children.Start)
            }
          }
}
