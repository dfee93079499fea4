/*
 * Declares suspend operations that return a user, order statistics and a loadRefferalPromocode
 * response. UserRepositoryImpl below serves cached values unless it is told to load from the
 * server.
 */
package com.torletor.platform.user

import com.torletor.platform.entity.user.User
import com.torletor.platform.entity.user.UserOrderStatisticsData
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.user.dto.RefferalPromocodeResponseDto

interface UserRepository {

    suspend fun getUser(): User?

    suspend fun getUserOrderStatistics(fromServer: Boolean): UserOrderStatisticsData

    suspend fun loadRefferalPromocode(healthInfo: HealthInfo): RefferalPromocodeResponseDto?

    suspend fun loadUser(refresh: Boolean): User?
}
