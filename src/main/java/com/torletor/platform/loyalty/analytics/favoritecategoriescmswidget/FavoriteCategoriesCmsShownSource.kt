/*
 * Lists the screens on which the favorite categories CMS widget can be shown, and gives each one a
 * lowercase analytics name, so MAIN_PAGE becomes main_page.
 */
package com.torletor.platform.loyalty.analytics.favoritecategoriescmswidget

import java.util.Locale

enum class FavoriteCategoriesCmsShownSource {
    MAIN_PAGE,
    PROFILE,
    ORDER_HISTORY,
}

/**
 * Locale.ROOT keeps the result the same on every device locale.
 */
fun FavoriteCategoriesCmsShownSource.toAnalyticsName() =
    this.name.lowercase(Locale.ROOT)
