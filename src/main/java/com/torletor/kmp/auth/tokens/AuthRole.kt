package com.torletor.kmp.auth.tokens

enum class AuthRole {
    GUEST,
    AUTHORIZED,
}
