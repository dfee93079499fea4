package com.torletor.platform.cms.constructor.widgets.links.analytics

import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.entity.analytics.ButtonWidgetSourceAnalytics

/**
 * An explicit source in the screen params wins; a missing value or one of another type falls back
 * to the screen type.
 */
internal fun CmsScreenContext.buttonWidgetSourceAnalytics(): ButtonWidgetSourceAnalytics {
    return params.get("buttonWidgetSourceAnalytics") as? ButtonWidgetSourceAnalytics
        // Only the screen type with ordinal 15 has its own source; every other type falls back to the main page.
        ?: when (screenType.ordinal) {
            0, 1, 2, 3 -> {
                ButtonWidgetSourceAnalytics.MAIN_PAGE
            }

            // Matched by declaration position, so reordering the screen-type enum changes which
            // screen reports ZOO.
            15 -> {
                ButtonWidgetSourceAnalytics.ZOO
            }

            else -> {
                ButtonWidgetSourceAnalytics.MAIN_PAGE
            }
        }
}
