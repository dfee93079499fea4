/*
 * Picks one of two user repository implementations when a repository is created, based on the
 * isAgwV2 toggle. The constructor holds every dependency either implementation can use, and
 * create() passes each branch only the subset it takes. The toggle is read on every create() call
 * and not stored, so repositories made before and after a toggle change can be of different types.
 */
package com.torletor.platform.user.android.factory

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.gateway.api.v2.api.AuthApi
import com.torletor.platform.analytics.cache.CachedAnalyticsDataRepository
import com.torletor.platform.netclient.NetClientConfig
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.user.CachedUserRepository
import com.torletor.platform.user.UserRepository
import com.torletor.platform.user.UserRepositoryApiGateway
import com.torletor.platform.user.android.CoreUserJrpcInterface
import com.torletor.platform.user.android.CoreUserNetInterface
import com.torletor.platform.user.android.UserRepositoryImpl
import com.torletor.platform.user.android.UserRepositoryImplV2
import org.openapitools.client.apis.UsersApi
import org.openapitools.client.apis.UsersAvatarApi

class UserRepositoryFactoryImpl(
    private val netClientConfig: NetClientConfig,
    private val dispatchers: AppDispatchers,
    private val netInterface: CoreUserNetInterface,
    private val jrpcInterface: CoreUserJrpcInterface,
    private val cachedUserRepository: CachedUserRepository,
    private val userApiGateWayRepository: UserRepositoryApiGateway,
    private val cachedAnalyticsDataRepository: CachedAnalyticsDataRepository,
    private val usersApi: UsersApi,
    private val usersApiV2: com.gateway.api.v2.api.UsersApi,
    private val usersAvatarApi: UsersAvatarApi,
    private val authApiV2: AuthApi,
    private val logger: LentaLogger,
    private val togglesRepository: TogglesRepository
) : UserRepositoryFactory {

    override fun create(): UserRepository {
        // A repository obtained earlier keeps whichever implementation was chosen at that time,
        // because the toggle is only consulted here.
        return if (togglesRepository.isAgwV2()) {
            // This branch takes the gateway v2 users and auth APIs and gets no netClientConfig,
            // netInterface, usersApi or togglesRepository, so a dependency added to one branch
            // does not reach the other.
            UserRepositoryImplV2(
                dispatchers = dispatchers,
                jrpcInterface = jrpcInterface,
                cachedUserRepository = cachedUserRepository,
                userApiGateWayRepository = userApiGateWayRepository,
                cachedAnalyticsDataRepository = cachedAnalyticsDataRepository,
                usersAvatarApi = usersAvatarApi,
                authApiV2 = authApiV2,
                usersApiV2 = usersApiV2,
                logger = logger
            )
        } else {
            // Only this branch receives netClientConfig, netInterface, the openapi UsersApi and
            // togglesRepository; authApiV2 and usersApiV2 are not passed here.
            UserRepositoryImpl(
                config = netClientConfig,
                dispatchers = dispatchers,
                netInterface = netInterface,
                jrpcInterface = jrpcInterface,
                cachedUserRepository = cachedUserRepository,
                userApiGateWayRepository = userApiGateWayRepository,
                cachedAnalyticsDataRepository = cachedAnalyticsDataRepository,
                usersApi = usersApi,
                usersAvatarApi = usersAvatarApi,
                logger = logger,
                togglesRepository = togglesRepository,
            )
        }
    }
}
