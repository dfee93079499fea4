/*
 * Implements AuthRepository like AuthRepositoryImpl, but also takes a second AuthApi from the
 * gateway v2 package, written fully qualified because the imported AuthApi already uses that
 * simple name.
 */
package com.torletor.platform.auth.repository

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger

import org.openapitools.client.apis.AuthApi

class AuthRepositoryImplV2(
    private val dispatchers: AppDispatchers,
    private val authApi: AuthApi,
    private val authApiV2: com.gateway.api.v2.api.AuthApi,
    private val logger: LentaLogger,
) : AuthRepository
