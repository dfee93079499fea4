package com.torletor.platform.loyalty.analytics.additional

enum class CategoriesOpenScreenSource {
    ACHIEVEMENTS,
    CARD,
    LOYALTY_DETAIL,
    MAIN_PAGE,
    ORDER_HISTORY,
    PROFILE,
    START_PAGE
}
