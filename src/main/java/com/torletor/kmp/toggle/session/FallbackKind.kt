package com.torletor.kmp.toggle.session

enum class FallbackKind {
    STORED,
    EMPTY,
}
