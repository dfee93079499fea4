package com.torletor.kmp.network

import com.torletor.kmp.auth.tokens.SessionExpiredHandler

/**
 * Values come from providers, so each call reads the current state rather than a snapshot.
 */
class NetworkSession(
    val epoch: () -> Long,
    val credentialsEpoch: () -> Long,
    val onExpired: SessionExpiredHandler,
    private val readiness: () -> Boolean,
) {
    fun isReady() = readiness()

    val isReady: Boolean
        @JvmName("readyNow") get() = readiness()
}
