package com.torletor.kmp.auth.tokens

/** Why a session is closed; the order is read by ordinal on the platform side. */
enum class SessionEndReason {
    USER_REQUEST,
    ACCOUNT_DELETED,
    REFRESH_REJECTED,
    PERMISSION_DENIED,
    LOGOUT_CODE,
    INCONSISTENT_STATE,
    SESSION_TOKEN_MISMATCH,
    ENVIRONMENT_CHANGED,
    ;

    /** A guest session is issued after the closure ends. */
    val needsGuestSession: Boolean
        get() = this != INCONSISTENT_STATE
}
