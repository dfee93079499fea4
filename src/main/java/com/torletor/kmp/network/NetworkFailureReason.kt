package com.torletor.kmp.network

enum class NetworkFailureReason {
    TIMEOUT,
    NO_CONNECTION,
    CANCELLED,
    UNKNOWN,
}
