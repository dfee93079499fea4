package com.torletor.platform.websocket.repository

/**
 * Pairs an anonymous websocket token with the expiresAt value from the API response.
 */
data class WsAnonymousToken(
    val token: String,
    val expiresAtSeconds: Long
)
