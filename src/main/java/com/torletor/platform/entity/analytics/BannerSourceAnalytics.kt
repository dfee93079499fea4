/*
 * Lists banner sources and reports each one as its lowercased constant name.
 */
package com.torletor.platform.entity.analytics

enum class BannerSourceAnalytics {
    MAIN_PAGE,
    START_PAGE,
    CATALOG_1,
    CATALOG_2,
    LISTING,
    SEARCH,
    PRODUCT_PAGE,
    PROMOACTION,
    CART,
    ORDER_STATUS,
    ORDER_HISTORY,
    LOYALTY_CARD,
    CARD1,
    LENTA_BAR,
    COMBO_DETAILS,
    ZOO,
}

/**
 * Renaming a constant changes its reported name, e.g. CATALOG_1 yields catalog_1.
 */
fun BannerSourceAnalytics.toAnalyticsName() = name.lowercase()
