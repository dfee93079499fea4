package com.torletor.kmp.address.api.kmp

enum class AddressErrorCategory {
    HTTP,
    AUTHORIZATION,
    WAF,
    INVALID_RESPONSE,
    TIMEOUT,
    NO_CONNECTION,
    CANCELLED,
    UNKNOWN,
}
