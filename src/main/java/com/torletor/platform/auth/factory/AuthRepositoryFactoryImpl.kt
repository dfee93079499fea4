/*
 * Builds an AuthRepository, choosing between two implementations by a toggle and passing them the
 * injected dispatchers, API clients and logger.
 */
package com.torletor.platform.auth.factory

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.auth.repository.AuthRepository
import com.torletor.platform.auth.repository.AuthRepositoryImpl
import com.torletor.platform.auth.repository.AuthRepositoryImplV2
import com.torletor.platform.toggle.TogglesRepository
import javax.inject.Inject

import org.openapitools.client.apis.AuthApi
import com.gateway.api.v2.api.AuthApi as AuthApiV2

class AuthRepositoryFactoryImpl @Inject constructor(
    private val dispatchers: AppDispatchers,
    private val authApi: AuthApi,
    private val authApiV2: AuthApiV2,
    private val logger: LentaLogger,
    private val togglesRepository: TogglesRepository
) : AuthRepositoryFactory {

    override fun create(): AuthRepository {
        // Read on every create call, so a toggle change affects only repositories created
        // afterwards.
        val isAgwV2: Boolean = togglesRepository.isAgwV2()
        return if (isAgwV2) {
            // Only this branch also gets the second API client.
            AuthRepositoryImplV2(dispatchers, authApi, authApiV2, logger)
        } else {
            AuthRepositoryImpl(dispatchers, authApi, logger)
        }
    }
}
