package com.torletor.platform.loyalty.analytics.additional

enum class CategoriesSelectionShownSource {
    LOYALTY_DETAIL,
    PROFILE,
    MAIN_PAGE,
    CARD1,
    ORDER_HISTORY,
}
