package com.torletor.platform.goals.repository

import com.torletor.platform.goals.entity.AvailableGoalData

interface GoalsRepository {
    /**
     * Always returns a non-null value; the implementation below fills absent fields with defaults.
     */
    suspend fun getAvailableGoal(): AvailableGoalData
}
