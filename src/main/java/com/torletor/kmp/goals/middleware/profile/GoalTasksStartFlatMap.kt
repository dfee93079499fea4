/*
 * Runs GoalTasksStartBlock for one Start effect inside a new cold flow and forwards what it emits
 * to the calling collector.
 */
package com.torletor.kmp.goals.middleware.profile

import com.torletor.kmp.goals.mvi.GoalTasksEffect
import com.torletor.kmp.goals.repository.profile.GoalTasksChildrenRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

/** Flat Map for handling Start effect */
internal class GoalTasksStartFlatMap(
  private val childrenRepository: GoalTasksChildrenRepository
) {
  suspend fun FlowCollector<GoalTasksEffect>.transform(
    start: GoalTasksEffect.GoalProgressSet.Children.Start
  ) {
    // emitAll suspends until the block has emitted everything, unless a newer Start cancels it.
    emitAll(
        flow<GoalTasksEffect> {
          GoalTasksStartBlock(childrenRepository, start).run { emitStates() }
        }
    )
  }
}
