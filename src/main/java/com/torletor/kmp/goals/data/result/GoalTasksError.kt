/*
 * Error side of a task result, whose message may be null.
 */
package com.torletor.kmp.goals.data.result

data class GoalTasksError(
    val message: String? = null,
)
