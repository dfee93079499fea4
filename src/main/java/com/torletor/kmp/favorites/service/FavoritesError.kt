package com.torletor.kmp.favorites.service

enum class FavoritesError {
    TIMEOUT,
    NO_CONNECTION,
    HTTP,
    WAF,
    SERIALIZATION,
    UNKNOWN,
}
