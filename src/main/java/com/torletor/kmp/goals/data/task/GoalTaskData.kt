/*
 * Immutable value holding one goal task's fields, with equality, copy and destructuring generated
 * from its constructor properties.
 */
package com.torletor.kmp.goals.data.task

data class GoalTaskData(
    val taskId: Long,
    val status: GoalTaskStatusType,
    val kind: GoalTaskKind,
    val name: String,
    val icon: String,
    val progress: Progress,
    val customLink: String?,
    val hideGoalTransition: Boolean,
){
    /**
     * Pairs a current count with a target; nothing here requires current to stay within target or
     * target to be positive.
     */
    data class Progress(val current: Int, val target: Int)
}
