/*
 * Holds a session's epoch and credentials-epoch suppliers, a readiness check, and the callback
 * that reports expiry; each value is read fresh on every call.
 */
package com.torletor.kmp.network

class NetworkSession(
    val epoch: () -> Long,
    val credentialsEpoch: () -> Long,
    val onExpired: Expiry,
    private val readiness: () -> Boolean,
) {
    fun isReady() = readiness()

    fun interface Expiry {
        // Receives the reason together with the session and login epochs to keep.
        fun onSessionExpired(reason: SessionExpirationReason, keptSessionEpoch: Long, keptLoginEpoch: Long)
    }
}
