package com.torletor.kmp.goals.middleware

import com.torletor.kmp.goals.data.task.GoalTaskKind
import com.torletor.kmp.goals.data.task.GoalTaskStatusType
import com.torletor.kmp.goals.mvi.GoalTasksEffect
import com.torletor.kmp.goals.mvi.GoalTasksState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge

/**
 * Middleware for detecting goal task completion. It maps task-completion patterns to the
 * corresponding analytics effects.
 *
 * Two independent detectors are merged:
 * - [taskCompleteAnalytics] — emits [GoalTasksEffect.Analytics.TaskComplete] after each individual
 *   task's own effect.
 * - [allTasksCompleteAnalytics] — emits [GoalTasksEffect.Analytics.AllTasksComplete] when all
 *   non-[BUY_GOODS] tasks of the same schedule become [COMPLETED].
 */
fun goalTasksHandleProgress(
    actions: Flow<Any>,
    states: Flow<GoalTasksState>,
): Flow<GoalTasksEffect> = merge(taskCompleteAnalytics(actions), allTasksCompleteAnalytics(states))

/**
 * Maps [GoalTasksEffect.GoalProgressSet] success/start effects to
 * [GoalTasksEffect.Analytics.TaskComplete] so that each individual task completion is tracked.
 */
fun taskCompleteAnalytics(actions: Flow<Any>): Flow<GoalTasksEffect.Analytics.TaskComplete> =
    actions.filterIsInstance<GoalTasksEffect.GoalProgressSet>().mapNotNull { effect ->
        when (effect) {
            is GoalTasksEffect.GoalProgressSet.Gender.Success -> GoalTaskKind.GENDER
            is GoalTasksEffect.GoalProgressSet.Children.Start -> GoalTaskKind.HAS_CHILDREN

            is GoalTasksEffect.GoalProgressSet.Car.Success -> GoalTaskKind.HAS_VEHICLE
            is GoalTasksEffect.GoalProgressSet.BirthDate.Success -> GoalTaskKind.BIRTHDATE
            is GoalTasksEffect.GoalProgressSet.RateOrder.Success -> GoalTaskKind.RATE_ORDER
            else -> null
        }?.let { kind ->
            GoalTasksEffect.Analytics.TaskComplete(type = kind.serverValue.toString())
        }
    }

/**
 * Watches consecutive [GoalTasksState] emissions and emits [GoalTasksEffect.Analytics.AllTasksComplete]
 * when, within the same schedule, the non-[BUY_GOODS] task list transitions from "not all completed"
 * to "all completed". The first emission for a new scheduleId only records its state.
 */
fun allTasksCompleteAnalytics(states: Flow<GoalTasksState>): Flow<GoalTasksEffect.Analytics.AllTasksComplete> =
    flow {
        // Stays null until the first goal is seen.
        var prevScheduleId: Long? = null
        // Starts false so a completed goal can emit only after being seen incomplete.
        var prevAllCompleted = false
        states
            .mapNotNull { it.goal }
            .distinctUntilChanged()
            .collect { goal ->
                val trackableTasks = goal.taskList.filter { it.kind != GoalTaskKind.BUY_GOODS }
                // `all` is true on an empty list, so without this guard a goal with no tasks, or
                // only BUY_GOODS tasks, would count as completed.
                val allCompleted = trackableTasks.isNotEmpty() &&
                    trackableTasks.all { it.status == GoalTaskStatusType.COMPLETED }
                // Fires only on a false-to-true change within one schedule. For example, GENDER
                // completed and BIRTHDATE pending, then both completed under the same scheduleId,
                // emits once. Later all-completed states emit nothing, and so does a goal that
                // first arrives already complete.
                if (goal.scheduleId == prevScheduleId && !prevAllCompleted && allCompleted) {
                    emit(
                        GoalTasksEffect.Analytics.AllTasksComplete(
                            types = ArrayList(trackableTasks.map { it.kind.serverValue.toString() }),
                        ),
                    )
                }
                // Updated after the check so the comparison always uses the previous goal.
                prevScheduleId = goal.scheduleId
                prevAllCompleted = allCompleted
            }
    }
