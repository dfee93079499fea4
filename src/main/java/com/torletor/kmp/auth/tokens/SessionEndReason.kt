package com.torletor.kmp.auth.tokens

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

    val needsGuestSession: Boolean
        get() = this != INCONSISTENT_STATE
}
