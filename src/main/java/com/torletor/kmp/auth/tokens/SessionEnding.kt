package com.torletor.kmp.auth.tokens

import com.torletor.kmp.network.AuthScheme

/**
 * A single session ending and the callbacks that report on it.
 */
internal class SessionEnding(
    reason: SessionEndReason,
    await: SessionCloserAwait,
    val onResult: SessionCloserOnResult,
    scheme: AuthScheme,
    val isRetry: Boolean,
    val onBeginCleanup: SessionCloserOnBeginCleanup,
)
