package com.torletor.kmp.auth.tokens

import com.torletor.kmp.network.NetworkSession
import kotlinx.coroutines.flow.StateFlow

/** Handles to the parts of one passport session. */
class PassportSession(
    @JvmField val issuer: PassportIssuer,
    val authorization: PassportAuthorization,
    val bootstrap: PassportSessionBootstrap,
    val sessionCloser: SessionCloser,
    val session: NetworkSession,
    val identity: StateFlow<PassportSessionIdentity>,
    val identitySnapshot: () -> PassportSessionIdentity,
    val identityAccess: ((PassportSessionIdentity) -> PassportSessionIdentity) -> Unit,
)
