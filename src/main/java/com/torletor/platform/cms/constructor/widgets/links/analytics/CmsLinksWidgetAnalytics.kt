/*
 * Declares the two analytics callbacks of the links widget's category carousel, one for when an
 * item is shown and one for when it is pressed, each taking the same five fields.
 */
package com.torletor.platform.cms.constructor.widgets.links.analytics

import com.torletor.platform.entity.analytics.ButtonWidgetSourceAnalytics

interface CmsLinksWidgetAnalytics {

    fun categoryCarouselShown(
        cmsId: String,
        categoryId: String,
        categoryName: String,
        categoryPosition: Int,
        source: ButtonWidgetSourceAnalytics,
    )

    fun categoryCarouselPressed(
        cmsId: String,
        categoryId: String,
        categoryName: String,
        categoryPosition: Int,
        source: ButtonWidgetSourceAnalytics,
    )
}
