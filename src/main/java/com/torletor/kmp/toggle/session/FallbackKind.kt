package com.torletor.kmp.toggle.session

/** What the session became ready on when no fresh toggles came in time. */
enum class FallbackKind {
    STORED,
    EMPTY,
}
