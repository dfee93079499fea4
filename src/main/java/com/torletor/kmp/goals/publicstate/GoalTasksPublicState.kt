/*
 * Gives the outward goal-task state as one of three cases: loading, failed, or content.
 */
package com.torletor.kmp.goals.publicstate

import com.torletor.kmp.goals.data.goal.AvailableGoalDetailsData
import com.torletor.kmp.goals.data.task.GoalTaskKind

sealed class GoalTasksPublicState {
    data object Loading : GoalTasksPublicState()

    /**
     * The message may be null, so display code must handle a failure with no text.
     */
    data class Failed(val message: String?) : GoalTasksPublicState()

    /**
     * processingTask is nullable, so content can exist with no task kind set.
     */
    data class Content(
        val goal: AvailableGoalDetailsData,
        val processingTask: GoalTaskKind?,
        val reward: GoalTasksRewardState,
    ) : GoalTasksPublicState()
}
