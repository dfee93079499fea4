package com.torletor.platform.main.webview.authorizedb2b

import com.torletor.kmp.auth.tokens.PassportLogin

/**
 * nowSecondsProvider defaults to Unix epoch seconds, truncated from wall-clock milliseconds.
 */
internal class B2BExitTokenSynchronizer(
    internal val login: PassportLogin,
    internal val sessionToken: String,
    private val isAuthorized: () -> Boolean,
    private val reconcileAuthorizationPush: (Boolean) -> Unit,
    private val nowSecondsProvider: () -> Long = { System.currentTimeMillis() / 1000 },
)
