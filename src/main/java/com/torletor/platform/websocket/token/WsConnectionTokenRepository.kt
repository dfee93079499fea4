/*
 * Contract for storing the latest anonymous websocket token and exposing it as an observable
 * StateFlow.
 */
package com.torletor.platform.websocket.token

import com.torletor.platform.websocket.repository.WsAnonymousToken
import kotlinx.coroutines.flow.StateFlow

interface WsConnectionTokenRepository {

    suspend fun setAnonymousToken(token: WsAnonymousToken)

    val anonymousTokenState: StateFlow<WsAnonymousToken>
}
