package com.torletor.kmp.auth.analytics

enum class EnterSmsAnalyticSource {
    AUTH_CALL,
    CATALOG,
    LOGIN,
    START_PAGE,
    UNKNOWN,
}
