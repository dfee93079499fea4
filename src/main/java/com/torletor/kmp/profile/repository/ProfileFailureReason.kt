package com.torletor.kmp.profile.repository

enum class ProfileFailureReason {
    NO_CONNECTION,
    TIMEOUT,
    SERVER,
    WAF,
    UNKNOWN,
}
