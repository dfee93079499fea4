package com.torletor.kmp.auth.tokens

import com.torletor.kmp.network.AuthScheme

/**
 * A single session ending and the callbacks that report on it.
 */
class SessionEnding(
    val reason: SessionEndReason,
    val await: suspend () -> SessionClosureResult,
    val onResult: (() -> Boolean) -> Unit,
    val scheme: AuthScheme,
    val isRetry: Boolean,
    val onBeginCleanup: () -> Unit,
)
