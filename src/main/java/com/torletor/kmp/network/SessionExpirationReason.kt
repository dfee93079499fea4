package com.torletor.kmp.network

enum class SessionExpirationReason {
    LOGOUT_CODE,
    SESSION_TOKEN_MISMATCH,
    PERMISSION_DENIED,
}
