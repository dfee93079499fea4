/*
 * Serves the user profile and order statistics cache-first, falling back to the network gateway
 * and writing results back through cachedUserRepository. getUser reads the cache and otherwise
 * calls loadUser, which fetches the profile, then statistics via getUserOrderStatistics, and
 * stores both in one update call. A failed profile request returns the cached user, while a failed
 * statistics request yields zero counts. The referral promocode call needs a user, so it may
 * trigger a full load first.
 */
package com.torletor.platform.user.android

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.gateway.api.v2.api.AuthApi
import com.gateway.api.v2.api.UsersApi
import com.torletor.platform.analytics.cache.CachedAnalyticsDataRepository
import com.torletor.platform.entity.user.User
import com.torletor.platform.entity.user.UserOrderStatisticsData
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.user.CachedUserRepository
import com.torletor.platform.user.UserRepository
import com.torletor.platform.user.UserRepositoryApiGateway
import com.torletor.platform.user.android.dto.RefferalPromocodeRequestDto
import kotlinx.coroutines.withContext
import org.openapitools.client.apis.UsersAvatarApi

internal class UserRepositoryImplV2(
    private val dispatchers: AppDispatchers,
    private val jrpcInterface: CoreUserJrpcInterface,
    private val cachedUserRepository: CachedUserRepository,
    private val userApiGateWayRepository: UserRepositoryApiGateway,
    private val cachedAnalyticsDataRepository: CachedAnalyticsDataRepository,
    private val usersAvatarApi: UsersAvatarApi,
    private val authApiV2: AuthApi,
    private val usersApiV2: UsersApi,
    private val logger: LentaLogger
) : UserRepository {

    /**
     * Passes force = false, so a cache miss on the user can still reuse cached statistics.
     */
    override suspend fun getUser(): User? {
        return cachedUserRepository.user() ?: loadUser(false)
    }

    override suspend fun getUserOrderStatistics(force: Boolean): UserOrderStatisticsData {
        if (force) {
            return loadUserOrderStatistics()
        }
        // Without force, cached statistics win, and a null from the cache triggers a network load.
        return cachedUserRepository.getUserOrderStatisticsData() ?: loadUserOrderStatistics()
    }

    override suspend fun loadRefferalPromocode(info: HealthInfo) =
        withContext(dispatchers.io) {
            // The login serves as buyerId, and without a user the call is skipped and null is
            // returned.
            val userId = getUser()?.login ?: return@withContext null
            val request = RefferalPromocodeRequestDto(
                RefferalPromocodeRequestDto.BodyDto(
                    buyerId = userId,
                    exception = true,
                )
            )
            return@withContext jrpcInterface.refferalPromocode(
                info,
                request
            ).result
        }

    override suspend fun loadUser(force: Boolean): User? {
        val userProfileData =
            when (val profileData = userApiGateWayRepository.getUser()) {
                is NetworkResult.Success -> profileData.data
                is NetworkResult.Error -> return cachedUserRepository.user()
            }
        // Statistics are fetched only after the profile succeeds.
        val statistics = getUserOrderStatistics(force)

        cachedUserRepository.update(
            user = userProfileData?.user,
            statistics = statistics,
            isNewUser = userProfileData?.isNewUser ?: false,
            passportId = userProfileData?.passportId,
            adultAgeVerifiedByMax = userProfileData?.adultAgeVerifiedByMax
        )
        return userProfileData?.user
    }

    private suspend fun loadUserOrderStatistics(): UserOrderStatisticsData {
        return when (val response = userApiGateWayRepository.getUserOrderStatistics()) {
            is NetworkResult.Success -> {
                response.data
            }
            is NetworkResult.Error -> {
                // Errors become zero counts rather than an exception, so these zeros also reach
                // the cache update in loadUser.
                UserOrderStatisticsData(0, 0)
            }
        }
    }
}
