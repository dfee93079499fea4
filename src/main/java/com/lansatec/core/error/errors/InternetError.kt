package com.lansatec.core.error.errors

enum class InternetError : BaseNetworkError {
    CONNECT,
    CONNECTION_ERROR,
    EOF,
    MALFORMED,
    NETWORK_ERROR,
    NUMBER_FORMAT,
    OTHER,
    SERIALIZATION,
    SERVER_NOT_RESPONDING,
    SERVER_TEMPORARY_UNAVAILABLE,
    SERVICE_UNAVAILABLE_ERROR,
    SOCKET,
    SOCKET_TIMEOUT,
    SSL,
    TIMEOUT,
    UNKNOWN_HOST,
    WAF_BAN,
}
