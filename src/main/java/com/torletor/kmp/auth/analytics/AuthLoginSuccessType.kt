package com.torletor.kmp.auth.analytics

enum class AuthLoginSuccessType {
    SMS,
    CALL,
}
