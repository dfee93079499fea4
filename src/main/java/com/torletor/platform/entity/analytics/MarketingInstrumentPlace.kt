package com.torletor.platform.entity.analytics

enum class MarketingInstrumentPlace {
    MAIN_PAGE,
    START_PAGE,
    START_SEARCH,
    SEARCH,
    CATALOG_1,
    CATALOG_1_ROUND_CELL,
    CATALOG_2,
    LISTING,
    PROMOACTION,
    PROFILE,
    CART,
    ORDER_STATUS,
    ORDER_HISTORY,
    LOYALTY_CARD,
    CARD1,
    LENTA_BAR,
    COMBO_DETAILS,
    CLUB_DISCOVERY,
    ZOO,
}
