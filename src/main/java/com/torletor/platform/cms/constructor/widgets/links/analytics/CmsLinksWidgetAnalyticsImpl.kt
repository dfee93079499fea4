/*
 * Turns each carousel callback into one event on CoreAnalytics; both methods build the same
 * parameter map and differ only in the event name.
 */
package com.torletor.platform.cms.constructor.widgets.links.analytics

import com.lorsatro.core.CoreAnalytics
import com.torletor.platform.entity.analytics.ButtonWidgetSourceAnalytics
import com.torletor.platform.entity.analytics.toAnalyticsNaming

internal class CmsLinksWidgetAnalyticsImpl(
    private val analytics: CoreAnalytics,
) : CmsLinksWidgetAnalytics {

    /**
     * categoryPosition is sent as a number, and source is sent through toAnalyticsNaming rather
     * than as the enum value itself.
     */
    override fun categoryCarouselShown(
        cmsId: String,
        categoryId: String,
        categoryName: String,
        categoryPosition: Int,
        source: ButtonWidgetSourceAnalytics,
    ) {
        // type_id is fixed at 1 for both events, so it does not tell them apart; only the event
        // name does.
        analytics.logEvent("category_carousel_shown") {
            putAll(
                mapOf(
                    "cms_id" to cmsId,
                    "category_id" to categoryId,
                    "category_name" to categoryName,
                    "category_position" to categoryPosition,
                    "source" to source.toAnalyticsNaming(),
                    "type_id" to 1,
                ),
            )
        }
    }

    /**
     * This builds the same map as categoryCarouselShown, so a key changed in one method must also
     * be changed here to keep the two events comparable.
     */
    override fun categoryCarouselPressed(
        cmsId: String,
        categoryId: String,
        categoryName: String,
        categoryPosition: Int,
        source: ButtonWidgetSourceAnalytics,
    ) {
        analytics.logEvent("category_carousel_pressed") {
            putAll(
                mapOf(
                    "cms_id" to cmsId,
                    "category_id" to categoryId,
                    "category_name" to categoryName,
                    "category_position" to categoryPosition,
                    "source" to source.toAnalyticsNaming(),
                    "type_id" to 1,
                ),
            )
        }
    }
}
