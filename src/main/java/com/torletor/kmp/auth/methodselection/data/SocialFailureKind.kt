package com.torletor.kmp.auth.methodselection.data

enum class SocialFailureKind {
    WAF,
    SERVER,
    TIMEOUT,
    CONNECTION,
    UNKNOWN,
}
