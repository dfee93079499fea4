package com.torletor.kmp.goals

import com.torletor.kmp.goals.data.result.GoalTasksRateResult

interface GoalTasksSuccessRateRepository {
    suspend fun submit(result: GoalTasksRateResult)
}
