package com.torletor.kmp.auth.tokens

enum class IssueKind {
    SESSION,
    GUEST_PASSPORT,
    AUTHORIZED_PASSPORT,
}
