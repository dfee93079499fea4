/*
 * Declares suspending operations that fetch, invalidate, save, read and clear a push token for a
 * project.
 */
package ru.rustore.sdk.pushclient.token

import com.vk.push.common.clientid.ClientId
import ru.rustore.sdk.pushclient.model.NewTokenResult

internal interface TokenProvider {

    suspend fun fetchToken(projectId: String, clientId: ClientId): Result<NewTokenResult>

    /**
     * Renewal reports only success or failure and returns no new token.
     */
    suspend fun renewToken(projectId: String): Result<Unit>

    suspend fun saveToken(token: String): String?

    suspend fun readToken(): NewTokenResult

    suspend fun clearToken()
}
