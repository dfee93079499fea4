package com.torletor.kmp.auth.tokens

enum class SessionEndResult {
    ENDED,
    FAILED_RETRYABLE,
    DROPPED,
}
