package com.torletor.kmp.auth.tokens

import com.torletor.kmp.network.AuthScheme

/**
 * A single session ending and the callbacks that report on it.
 */
class SessionEnding(
    reason: SessionEndReason,
    await: suspend () -> SessionClosureResult,
    val onResult: (() -> Boolean) -> Unit,
    scheme: AuthScheme,
    val isRetry: Boolean,
    val onBeginCleanup: () -> Unit,
)
