package com.torletor.kmp.user.data.api.kmp

enum class UserDataErrorCategory {
    HTTP,
    AUTHORIZATION,
    WAF,
    INVALID_RESPONSE,
    TIMEOUT,
    NO_CONNECTION,
    CANCELLED,
    UNKNOWN,
}
