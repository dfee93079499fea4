package com.torletor.platform.catalog.analytics.additional

import java.util.Locale

enum class CatalogSource {
    ACCRUAL_HISTORY,
    BRAND,
    CART,
    CATALOG,
    CATALOG_1,
    CATALOG_1_ROUND_CELL,
    CATALOG_2,
    DEEPLINK,
    FAVORITES,
    LOYALTY_DETAIL,
    MAIN_PAGE,
    MIR_CAROUSEL,
    NOTIFICATION_LIST,
    POPUP_DELETE_LAST_ITEM,
    PRODUCT_PAGE,
    SEARCH,
    START_PAGE,
    SUGGEST_CATEGORY,
    TAB_BAR;

    val analyticsName: String get() = name.lowercase(Locale.ROOT)
}
