package com.torletor.platform.websocket.repository

interface WsAnonymousTokenRepository {

    /**
     * Takes no device id; the request sends only ApiOptions.
     */
    suspend fun getWsAnonymousTokenByDeviceId(): WsAnonymousToken
}
