package com.lansatec.cardnumberone.api.datasources.ahievements

interface AchievementsRepository {
    suspend fun getAchievements(): AchievementsRepositoryResult
    /**
     * Suspends and returns Unit, so callers get no confirmation value.
     */
    suspend fun achievementCongratulationsShown()
}
