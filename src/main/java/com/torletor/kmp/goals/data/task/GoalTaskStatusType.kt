package com.torletor.kmp.goals.data.task

enum class GoalTaskStatusType(val serverValue: String) {
    IN_PROGRESS("in_progress"),
    COMPLETED("completed"),
}
