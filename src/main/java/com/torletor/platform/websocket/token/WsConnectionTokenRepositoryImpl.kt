/*
 * Keeps the anonymous token in a MutableStateFlow and exposes it read-only, so each set replaces
 * the value every collector sees.
 */
package com.torletor.platform.websocket.token

import com.torletor.platform.websocket.repository.WsAnonymousToken
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class WsConnectionTokenRepositoryImpl : WsConnectionTokenRepository {

    /**
     * Holds a token with empty text and 0L until the first set.
     */
    private val _tokenState = MutableStateFlow(WsAnonymousToken("", 0L))

    override val anonymousTokenState: StateFlow<WsAnonymousToken> =
        _tokenState.asStateFlow()

    override suspend fun setAnonymousToken(token: WsAnonymousToken) {
        _tokenState.value = token
    }
}
