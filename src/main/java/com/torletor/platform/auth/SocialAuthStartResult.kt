/*
 * Holds the values needed to start a social OAuth authorization with a PKCE code challenge for one
 * provider.
 */
package com.torletor.platform.auth

public data class SocialAuthStartResult(
    val clientId: String,
    val state: String,
    val codeChallenge: String,
    val codeChallengeMethod: String,
    val scope: String,
    val responseType: String,
    val provider: SocialAuthProvider,
)
