/*
 * Maps each network expiration reason to its SessionEndReason and starts closure with the kept
 * session and login epochs.
 */
package com.torletor.kmp.auth.tokens

import com.torletor.kmp.network.NetworkSession
import com.torletor.kmp.network.SessionExpirationReason

internal class SessionExpiredHandler(private val closer: SessionCloser) : NetworkSession.Expiry {
    override fun onSessionExpired(reason: SessionExpirationReason, keptSessionEpoch: Long, keptLoginEpoch: Long) {
        // Used as an expression, this when must cover every SessionExpirationReason value.
        val endReason = when (reason) {
            SessionExpirationReason.LOGOUT_CODE -> SessionEndReason.LOGOUT_CODE
            SessionExpirationReason.SESSION_TOKEN_MISMATCH -> SessionEndReason.SESSION_TOKEN_MISMATCH
            SessionExpirationReason.PERMISSION_DENIED -> SessionEndReason.PERMISSION_DENIED
        }
        // Throws IllegalArgumentException unless the mapped reason counts as network-originated.
        require(SessionCloser.isFromNetwork(endReason))
        closer.startClosure(endReason, keptSessionEpoch, keptLoginEpoch, null)
    }
}
