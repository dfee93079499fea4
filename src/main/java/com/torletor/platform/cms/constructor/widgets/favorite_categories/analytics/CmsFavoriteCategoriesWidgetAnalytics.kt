/*
 * Contract for reporting the widget's analytics events. Every event is tagged with the source
 * where the widget was shown. The pressed and shown events also take a type.
 */
package com.torletor.platform.cms.constructor.widgets.favorite_categories.analytics

import com.torletor.platform.loyalty.analytics.favoritecategoriescmswidget.FavoriteCategoriesCmsAnalyticsType
import com.torletor.platform.loyalty.analytics.favoritecategoriescmswidget.FavoriteCategoriesCmsShownSource

interface CmsFavoriteCategoriesWidgetAnalytics {

    fun loyaltyActivation(
        source: FavoriteCategoriesCmsShownSource,
    )

    fun selectCategoriesPressed(
        source: FavoriteCategoriesCmsShownSource,
    )

    fun favoriteCategoriesPressed(
        source: FavoriteCategoriesCmsShownSource,
        type: FavoriteCategoriesCmsAnalyticsType,
    )

    fun favoriteCategoriesShown(
        source: FavoriteCategoriesCmsShownSource,
        type: FavoriteCategoriesCmsAnalyticsType,
    )
}
