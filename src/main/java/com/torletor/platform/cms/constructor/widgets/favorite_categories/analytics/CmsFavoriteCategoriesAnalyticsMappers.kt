package com.torletor.platform.cms.constructor.widgets.favorite_categories.analytics

import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenType
import com.torletor.platform.loyalty.analytics.favoritecategoriescmswidget.FavoriteCategoriesCmsShownSource

internal fun CmsScreenContext.favoriteCategoriesSourceAnalytics(): FavoriteCategoriesCmsShownSource =
    when (screenType) {
        CmsScreenType.PROFILE -> FavoriteCategoriesCmsShownSource.PROFILE
        CmsScreenType.ORDER_HISTORY -> FavoriteCategoriesCmsShownSource.ORDER_HISTORY
        else -> FavoriteCategoriesCmsShownSource.MAIN_PAGE
    }
