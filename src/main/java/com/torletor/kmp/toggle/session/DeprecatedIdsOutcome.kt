package com.torletor.kmp.toggle.session

enum class DeprecatedIdsOutcome {
    FRESH,
    CACHED,
    FAILED,
}
