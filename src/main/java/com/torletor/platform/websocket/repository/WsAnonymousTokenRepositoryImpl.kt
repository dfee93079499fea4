/*
 * Fetches the anonymous websocket token from WebSocketApi and converts the response into a
 * WsAnonymousToken wrapped in a NetworkResult.
 */
package com.torletor.platform.websocket.repository

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.netclient.mappers.networkCall
import kotlinx.coroutines.withContext
import org.openapitools.client.apis.WebSocketApi
import org.openapitools.client.infrastructure.ApiOptions

internal class WsAnonymousTokenRepositoryImpl(
    private val webSocketApi: WebSocketApi,
    private val dispatchers: AppDispatchers,
    private val logger: LentaLogger
) : WsAnonymousTokenRepository {

    /**
     * withContext switches to the io dispatcher so the API call runs off the caller's thread, and
     * the caller resumes with the result.
     */
    override suspend fun getWsAnonymousTokenByDeviceId(): NetworkResult<WsAnonymousToken, BaseNetworkError> =
        withContext(dispatchers.io) {
            // networkCall receives the raw request, a mapper from the response's token and
            // expiresAt to WsAnonymousToken, and the logger, and produces the returned
            // NetworkResult.
            networkCall(
                { webSocketApi.getWsAnonymousTokenByDeviceId(ApiOptions("AGW")) },
                { WsAnonymousToken(it.token, it.expiresAt) },
                logger
            )
        }
}
