/*
 * Implements UserRepository by reading CachedUserRepository first, falling back to
 * UserRepositoryApiGateway, and writing fresh profile and statistics data back to the cache.
 * loadUser fetches the profile, then the statistics through getUserOrderStatistics, then stores
 * both with one cache update. The promo code request depends on getUser for the login. Gateway
 * errors reported as NetworkResult.Error end as the cached user or as zero statistics rather than
 * reaching callers.
 */
package com.torletor.platform.user.android

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.analytics.cache.CachedAnalyticsDataRepository
import com.torletor.platform.entity.user.User
import com.torletor.platform.entity.user.UserOrderStatisticsData
import com.torletor.platform.entity.user.UserProfileData
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.netclient.NetClientConfig
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.user.CachedUserRepository
import com.torletor.platform.user.UserRepository
import com.torletor.platform.user.UserRepositoryApiGateway
import com.torletor.platform.user.android.dto.RefferalPromocodeRequestDto
import com.torletor.platform.user.dto.RefferalPromocodeResponseDto
import kotlinx.coroutines.withContext
import org.openapitools.client.apis.UsersApi
import org.openapitools.client.apis.UsersAvatarApi

class UserRepositoryImpl(
    config: NetClientConfig,
    private val dispatchers: AppDispatchers,
    private val netInterface: CoreUserNetInterface,
    private val jrpcInterface: CoreUserJrpcInterface,
    private val cachedUserRepository: CachedUserRepository,
    private val userApiGateWayRepository: UserRepositoryApiGateway,
    private val cachedAnalyticsDataRepository: CachedAnalyticsDataRepository,
    private val usersApi: UsersApi,
    private val usersAvatarApi: UsersAvatarApi,
    private val logger: LentaLogger,
    private val togglesRepository: TogglesRepository
) : UserRepository {
    override
    suspend fun getUser(): User? {
        // On a cache miss this sends a profile request. Passing false lets cached statistics be
        // reused, so the statistics request is sent only when none are cached.
        return cachedUserRepository.user() ?: loadUser(false)
    }

    override
    suspend fun getUserOrderStatistics(fromServer: Boolean): UserOrderStatisticsData {
        // Example: with fromServer=false and cached data, no request is made; with nothing cached,
        // it behaves like fromServer=true. The server result is not stored here, since only
        // loadUser writes statistics to the cache.
        return when {
            fromServer -> loadUserOrderStatistics()
            else -> cachedUserRepository.getUserOrderStatisticsData() ?: loadUserOrderStatistics()
        }
    }

    override
    suspend fun loadRefferalPromocode(healthInfo: HealthInfo): RefferalPromocodeResponseDto? {
        // The whole block runs on the io dispatcher, including the profile load that getUser
        // triggers on a cache miss.
        return withContext(dispatchers.io) {
            // If there is no user or no login, the block yields null and no request is sent.
            getUser()?.login?.let { login: String ->
                val request: RefferalPromocodeRequestDto = RefferalPromocodeRequestDto(RefferalPromocodeRequestDto.BodyDto(login, true))
                jrpcInterface.refferalPromocode(healthInfo, request).result
            }
        }
    }

    override
    suspend fun loadUser(refresh: Boolean): User? {
        // A failed profile request is not thrown; the cache is left as it is and the cached user
        // is returned.
        val profileUserIdResult: NetworkResult<UserProfileData, BaseNetworkError> = userApiGateWayRepository.getUser()
        val profileUserIdData: UserProfileData? = when (profileUserIdResult) {
            is NetworkResult.Success -> profileUserIdResult.data
            is NetworkResult.Error -> return cachedUserRepository.user()
        }
        // Statistics are loaded after the profile; refresh=true forces them from the
        // server.
        val orderStatisticsData = getUserOrderStatistics(refresh)

        // With no user in the profile data this writes a null user into the cache.
        cachedUserRepository.update(
            user = profileUserIdData?.user,
            statistics = orderStatisticsData,
            isNewUser = profileUserIdData?.isNewUser == true,
            passportId = profileUserIdData?.passportId,
            adultAgeVerifiedByMax = profileUserIdData?.adultAgeVerifiedByMax
        )

        // The freshly fetched user is returned, which may be null even when the cache held a user
        // before.
        return profileUserIdData?.user
    }

    /**
     * On Error this returns UserOrderStatisticsData built with two zeros, so callers cannot tell a
     * failed request from real zero values.
     */
    private suspend fun loadUserOrderStatistics(): UserOrderStatisticsData {
        return when (val orderStatisticsResult: NetworkResult<UserOrderStatisticsData, BaseNetworkError> = userApiGateWayRepository.getUserOrderStatistics()) {
            is NetworkResult.Success -> orderStatisticsResult.data
            is NetworkResult.Error -> UserOrderStatisticsData(0, 0)
        }
    }
}
