package com.torletor.kmp.catalog.service

enum class FilterValuesError {
    TIMEOUT,
    NO_CONNECTION,
    HTTP,
    WAF,
    SERIALIZATION,
    UNKNOWN,
}
