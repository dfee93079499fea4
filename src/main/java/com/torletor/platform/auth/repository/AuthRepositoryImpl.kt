/*
 * Implements AuthRepository with a class that only stores a dispatcher set, an AuthApi client and
 * a logger, and declares no members of its own.
 */
package com.torletor.platform.auth.repository

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger

import org.openapitools.client.apis.AuthApi

class AuthRepositoryImpl(
    private val dispatchers: AppDispatchers,
    private val authApi: AuthApi,
    private val logger: LentaLogger,
) : AuthRepository
