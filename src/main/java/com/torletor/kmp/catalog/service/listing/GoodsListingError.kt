package com.torletor.kmp.catalog.service.listing

enum class GoodsListingError {
    TIMEOUT,
    NO_CONNECTION,
    HTTP,
    WAF,
    SERIALIZATION,
    UNKNOWN,
}
