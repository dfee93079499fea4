package com.torletor.kmp.auth.tokens

/** What an issue writes: a plain session, a guest passport pair or an authorized passport pair. */
enum class IssueKind {
    SESSION,
    GUEST_PASSPORT,
    AUTHORIZED_PASSPORT,
}
