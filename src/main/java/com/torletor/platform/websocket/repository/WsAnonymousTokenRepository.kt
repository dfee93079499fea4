/*
 * Defines how an anonymous websocket token for this device is fetched, returning token or
 * BaseNetworkError.
 */
package com.torletor.platform.websocket.repository

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.netcliententity.NetworkResult

interface WsAnonymousTokenRepository {

    suspend fun getWsAnonymousTokenByDeviceId(): NetworkResult<WsAnonymousToken, BaseNetworkError>
}
