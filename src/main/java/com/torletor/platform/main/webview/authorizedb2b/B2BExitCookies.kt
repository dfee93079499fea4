/*
 * Carries an access token, a refresh token and an expiry time in milliseconds.
 */
package com.torletor.platform.main.webview.authorizedb2b

data class B2BExitCookies(
    val accessToken: String,
    val refreshToken: String,
    val expiresAtMs: Long
)
