/*
 * Returns a copy of a goal in which every task of the given kind is marked completed with progress
 * filled to its target; a null goal stays null.
 */
package com.torletor.kmp.goals.reducer

import com.torletor.kmp.goals.data.goal.AvailableGoalDetailsData
import com.torletor.kmp.goals.data.task.GoalTaskData
import com.torletor.kmp.goals.data.task.GoalTaskKind
import com.torletor.kmp.goals.data.task.GoalTaskStatusType

internal fun AvailableGoalDetailsData?.setCompleted(kind: GoalTaskKind): AvailableGoalDetailsData? {
    return this?.run {
        copy(
            taskList = taskList.map { task ->
                if (task.kind == kind) {
                    // For example, progress 2 of 5 becomes 5 of 5; the target itself is kept, and
                    // tasks of other kinds are returned as they are.
                    task.copy(
                        status = GoalTaskStatusType.COMPLETED,
                        progress = GoalTaskData.Progress(
                            current = task.progress.target,
                            target = task.progress.target
                        )
                    )
                } else {
                    task
                }
            },
        )
    }
}
