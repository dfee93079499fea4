/*
 * Wraps a collector and forwards only Children.Start effects. Every other value is dropped without
 * being emitted.
 */
package com.torletor.kmp.goals.middleware.profile

import com.torletor.kmp.goals.mvi.GoalTasksEffect
import kotlinx.coroutines.flow.FlowCollector

internal class GoalTasksStartFilterCollector<T>(private val collector: FlowCollector<T>) :
    FlowCollector<T> {
  override suspend fun emit(value: T) {
    if (value is GoalTasksEffect.GoalProgressSet.Children.Start) collector.emit(value)
  }
}
