package com.torletor.kmp.network

enum class NetworkFailureDetail {
    CONNECT,
    UNKNOWN_HOST,
    TLS,
    SOCKET_TIMEOUT,
    SOCKET,
    EOF,
    NUMBER_FORMAT,
    MALFORMED_JSON,
}
