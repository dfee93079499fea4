/*
 * Sends each widget event to the core analytics service under a fixed snake_case event name. It
 * builds the parameters inside the params block passed to logEvent, copying a map in with putAll.
 * Every event carries the source converted by toAnalyticsName.
 */
package com.torletor.platform.cms.constructor.widgets.favorite_categories.analytics

import com.lorsatro.core.CoreAnalytics
import com.torletor.platform.loyalty.analytics.favoritecategoriescmswidget.FavoriteCategoriesCmsAnalyticsType
import com.torletor.platform.loyalty.analytics.favoritecategoriescmswidget.FavoriteCategoriesCmsShownSource
import com.torletor.platform.loyalty.analytics.favoritecategoriescmswidget.toAnalyticsName

internal class CmsFavoriteCategoriesWidgetAnalyticsImpl(
    private val analytics: CoreAnalytics,
) : CmsFavoriteCategoriesWidgetAnalytics {

    override fun loyaltyActivation(source: FavoriteCategoriesCmsShownSource) {
        analytics.logEvent(
            eventName = "loyalty_activation",
            params = {
                putAll(
                    mapOf(
                        "source" to source.toAnalyticsName(),
                    ),
                )
            },
        )
    }

    /**
     * Only the source is sent, the same parameter shape as the activation event.
     */
    override fun selectCategoriesPressed(source: FavoriteCategoriesCmsShownSource) {
        analytics.logEvent(
            eventName = "select_categories_pressed",
            params = {
                putAll(
                    mapOf(
                        "source" to source.toAnalyticsName(),
                    ),
                )
            },
        )
    }

    override fun favoriteCategoriesPressed(
        source: FavoriteCategoriesCmsShownSource,
        type: FavoriteCategoriesCmsAnalyticsType,
    ) {
        // The type is sent as its name property lowercased rather than through a mapping function,
        // so a name such as ABC_DEF is logged as abc_def.
        analytics.logEvent(
            eventName = "favorite_categories_pressed",
            params = {
                putAll(
                    mapOf(
                        "source" to source.toAnalyticsName(),
                        "type" to type.name.lowercase(),
                    ),
                )
            },
        )
    }

    override fun favoriteCategoriesShown(
        source: FavoriteCategoriesCmsShownSource,
        type: FavoriteCategoriesCmsAnalyticsType,
    ) {
        // Uses the same two parameters as the pressed event, so only the event name tells them
        // apart.
        analytics.logEvent(
            eventName = "favorite_categories_shown",
            params = {
                putAll(
                    mapOf(
                        "source" to source.toAnalyticsName(),
                        "type" to type.name.lowercase(),
                    ),
                )
            },
        )
    }
}
