package com.torletor.kmp.auth.tokens

/**
 * The passport session's identity: the session epoch and the credentials epoch that name
 * what is installed, and whether the session is ready.
 */
data class PassportSessionIdentity(
    val sessionEpoch: Long,
    val credentialsEpoch: Long,
    val ready: Boolean,
)
