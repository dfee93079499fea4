package com.torletor.platform.mychoice.analytics

enum class MyChoiceSource {
    DEEPLINK,
    MAIN_CAROUSEL_PREVIOUS_ORDERS,
    MAIN_PAGE,
    PROFILE,
    TABBAR,
}
