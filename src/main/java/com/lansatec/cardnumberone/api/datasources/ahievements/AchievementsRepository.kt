/*
 * Declares suspending calls that load loyalty achievements and report that congratulations were
 * shown; each returns data or a network error.
 */
package com.lansatec.cardnumberone.api.datasources.ahievements

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.entity.cardnumberone.achievements.LoyaltyAchievements
import com.torletor.platform.netcliententity.NetworkResult

interface AchievementsRepository {
    suspend fun getAchievements(): NetworkResult<LoyaltyAchievements, BaseNetworkError>
    suspend fun achievementCongratulationsShown(): NetworkResult<Unit, BaseNetworkError>
}
