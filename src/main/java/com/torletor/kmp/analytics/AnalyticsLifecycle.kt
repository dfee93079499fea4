package com.torletor.kmp.analytics

enum class AnalyticsLifecycle {
    INACTIVE,
    ACTIVE,
    STOPPED,
}
