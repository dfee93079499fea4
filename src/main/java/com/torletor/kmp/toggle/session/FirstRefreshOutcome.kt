package com.torletor.kmp.toggle.session

enum class FirstRefreshOutcome {
    SUCCESS,
    FAILURE,
    TIMEOUT,
}
