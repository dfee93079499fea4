package com.torletor.kmp.goals.analytics

enum class GoalsAnalyticSource {
    MAIN_PAGE,
    MODAL,
    DEEPLINK,
    START_PAGE,
}
