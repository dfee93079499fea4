package com.torletor.kmp.auth.tokens

enum class SessionSwitchResult {
    SWITCHED,
    FAILED,
}
