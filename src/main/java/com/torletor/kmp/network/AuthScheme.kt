package com.torletor.kmp.network

enum class AuthScheme {
    SESSION,
    PASSPORT,
    LEGACY_SESSION,
}
