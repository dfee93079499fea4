/*
 * Wraps data or an error; success means data is set and error is null.
 */
package com.torletor.kmp.goals.data.result

data class GoalTasksResult<T>(
    val data: T? = null,
    val error: GoalTasksError? = null,
) {
    val isSuccess: Boolean
        get() = data != null && error == null
}
