package com.torletor.platform.loyalty.analytics.favoritecategoriescmswidget

enum class FavoriteCategoriesCmsAnalyticsType {
    UNAUTHORIZED,
    NEED_LOYALTY_ACTIVATION,
    SELECT_CATEGORIES,
    CATEGORIES_SELECTED,
}
