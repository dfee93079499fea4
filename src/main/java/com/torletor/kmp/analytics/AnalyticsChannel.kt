package com.torletor.kmp.analytics

enum class AnalyticsChannel {
    PRODUCT,
    ATTRIBUTION,
    SESSION_REPLAY,
}
