/*
 * Presents the upstream effect flow filtered down to Children.Start effects.
 */
package com.torletor.kmp.goals.middleware.profile

import com.torletor.kmp.goals.mvi.GoalTasksEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Passes on only Children.Start effects */
internal class GoalTasksStartFilterFlow(private val flow: Flow<GoalTasksEffect>) :
    Flow<GoalTasksEffect> {
  /**
   * Filtering is lazy: it runs each time this flow is collected, by wrapping the downstream
   * collector.
   */
  override suspend fun collect(collector: FlowCollector<GoalTasksEffect>) =
      flow.collect(GoalTasksStartFilterCollector(collector))
}
