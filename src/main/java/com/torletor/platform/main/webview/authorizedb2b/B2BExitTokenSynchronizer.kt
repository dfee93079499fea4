/*
 * Bundles a PassportLogin, a session token, an authorization check, a callback taking a Boolean,
 * and a seconds clock that defaults to wall-clock milliseconds divided by 1000.
 */
package com.torletor.platform.main.webview.authorizedb2b

import com.torletor.kmp.auth.tokens.PassportLogin

internal class B2BExitTokenSynchronizer @JvmOverloads constructor(
    internal val login: PassportLogin,
    internal val sessionToken: String,
    internal val isAuthorized: () -> Boolean,
    internal val reconcileAuthorizationPush: (Boolean) -> Unit,
    internal val nowSecondsProvider: () -> Long = { System.currentTimeMillis() / 1000 },
)
