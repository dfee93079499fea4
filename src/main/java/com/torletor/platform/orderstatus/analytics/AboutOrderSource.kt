package com.torletor.platform.orderstatus.analytics

enum class AboutOrderSource {
    MAIN_PAGE,
    PUSH,
}
