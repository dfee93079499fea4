package com.torletor.kmp.startpage.data.result

enum class NearbyStoresErrorCategory {
    HTTP,
    AUTHORIZATION,
    WAF,
    INVALID_RESPONSE,
    TIMEOUT,
    NO_CONNECTION,
    CANCELLED,
    UNKNOWN,
}
