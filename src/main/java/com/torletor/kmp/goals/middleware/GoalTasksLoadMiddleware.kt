/*
 * Turns an action stream into goal-loading effects by fetching goal details from the repository
 * for each start action. The second input flow is ignored.
 */
package com.torletor.kmp.goals.middleware

import com.torletor.kmp.goals.data.GoalTasksGoalsHttpClient
import com.torletor.kmp.goals.data.result.GoalTasksError
import com.torletor.kmp.goals.data.task.GoalTaskStatusType
import com.torletor.kmp.goals.mvi.GoalTasksEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * Load available goal details on [GoalTasksEffect.GetGoal.Start]. Emits view analytics with the
 * in-progress task count on success and maps errors into [GoalTasksEffect.GetGoal.Error].
 */
internal fun goalTasksLoadMiddleware(
    goalsRepository: GoalTasksGoalsHttpClient,
): (Flow<Any>, Flow<Any>) -> Flow<GoalTasksEffect> {
    return { actions, _ ->
        actions
            .filterIsInstance<GoalTasksEffect.GetGoal.Start>()
            .flatMapLatest {
                flow {
                    val result = goalsRepository.getAvailableGoalDetails()
                    val data = result.data
                    // A success flag with null data still counts as failure, and a missing error
                    // falls back to a generic message.
                    if (data == null || !result.isSuccess) {
                        emit(GoalTasksEffect.GetGoal.Error(result.error ?: GoalTasksError("Unknown error")))
                        return@flow
                    }

                    // For example, three tasks with two in progress yield 2.
                    val inProgress = data.taskList.count { task ->
                        task.status == GoalTaskStatusType.IN_PROGRESS
                    }

                    // Analytics is emitted before Success, so collectors receive it first.
                    emit(GoalTasksEffect.Analytics.ViewGoals(data.scheduleId, inProgress))
                    emit(GoalTasksEffect.GetGoal.Success(data))
                }
            }
    }
}
