/*
 * Hands the Centrifuge client a connection token fetched through WsAnonymousTokenRepository.
 * getConnectionToken launches a coroutine on the injected scope and io dispatcher and returns at
 * once, and the client learns the outcome later through TokenCallback. On success the token is
 * stored in the shared connection-token repository before the callback gets it. On error the
 * callback gets a throwable and a null token.
 */
package com.torletor.platform.websocket.repository

import com.lansatec.core.coroutine.AppDispatchers
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.websocket.token.WsConnectionTokenRepository
import io.github.centrifugal.centrifuge.ConnectionTokenEvent
import io.github.centrifugal.centrifuge.ConnectionTokenGetter
import io.github.centrifugal.centrifuge.TokenCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class WsAnonymousTokenGetter(
    val scope: CoroutineScope,
    val dispatchers: AppDispatchers,
    val wsAnonymousTokenRepository: WsAnonymousTokenRepository,
    val wsConnectionTokenRepository: WsConnectionTokenRepository
) : ConnectionTokenGetter() {

    override fun getConnectionToken(event: ConnectionTokenEvent, callback: TokenCallback) {
        scope.launch(dispatchers.io) {
            // A fresh worker per request keeps each callback tied to its own fetch.
            GetConnectionToken(wsAnonymousTokenRepository, wsConnectionTokenRepository, callback).getConnectionToken()
        }
    }

    internal class GetConnectionToken(
        private val wsAnonymousTokenRepository: WsAnonymousTokenRepository,
        private val wsConnectionTokenRepository: WsConnectionTokenRepository,
        private val callback: TokenCallback,
    ) {
        suspend fun getConnectionToken() {
            when (val result = wsAnonymousTokenRepository.getWsAnonymousTokenByDeviceId()) {
                is NetworkResult.Success -> {
                    val ws = result.data

                    // Stored before Done, so readers of anonymousTokenState see the new token no
                    // later than the client does.
                    wsConnectionTokenRepository.setAnonymousToken(ws)
                    callback.Done(
                        null,
                        ws.token
                    )
                }
                is NetworkResult.Error -> {
                    callback.Done(
                        result.originalThrowable ?: Exception(result.error.toString()),
                        null
                    )
                }
            }
        }
    }

}
