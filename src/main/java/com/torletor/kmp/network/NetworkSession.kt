package com.torletor.kmp.network

/**
 * Values come from providers, so each call reads the current state rather than a snapshot.
 */
class NetworkSession(
    val epoch: () -> Long,
    val credentialsEpoch: () -> Any?,
    val onExpired: () -> Unit,
    private val readiness: () -> Boolean,
) {
    fun isReady() = readiness()
}
