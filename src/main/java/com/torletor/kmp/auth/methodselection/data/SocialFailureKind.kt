package com.torletor.kmp.auth.methodselection.data

enum class SocialFailureKind {
    SERVER,
    CONNECTION,
    TIMEOUT,
    UNKNOWN,
    WAF,
}
