/*
 * Declares the suspending call that loads Achievements, yielding a NetworkResult holding either
 * the data or a BaseNetworkError.
 */
package com.torletor.platform.loyalty.datasources

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.loyalty.achievements.entity.Achievements
import com.torletor.platform.netcliententity.NetworkResult

interface AchievementsDataSource {
    suspend fun getAchievements(): NetworkResult<Achievements, BaseNetworkError>
}
