package com.torletor.platform.goods_action.analytics

import com.torletor.platform.entity.analytics.GoodsDetailsMarketingActionPlace

fun GoodsActionPlace.toAnalyticsName(): String = name.lowercase()

fun GoodsActionPlace.toAnalyticsForGoodsDetailsMarketingActionPlace(): GoodsDetailsMarketingActionPlace? =
    GoodsDetailsMarketingActionPlace.entries.firstOrNull { it.name == name }

enum class GoodsActionPlace {
    ACTION_PREVIEW,
    CARD1,
    CART,
    CATALOG_1,
    CATALOG_2,
    CLUB_DISCOVERY,
    COMBO_DETAILS,
    LENTA_BAR,
    LISTING,
    LOYALTY_CARD,
    MAIN_PAGE,
    ORDER_HISTORY,
    ORDER_STATUS,
    PRODUCT_PAGE,
    PROFILE,
    PROMOACTION,
    SEARCH,
    START_PAGE,
    START_SEARCH,
    ZOO,
}
