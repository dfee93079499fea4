/*
 * Lists button widget sources and maps each one to a fixed snake_case analytics string.
 */
package com.torletor.platform.entity.analytics

enum class ButtonWidgetSourceAnalytics {
    MAIN_PAGE,
    CLUB_DISCOVERY,
    ZOO,
}

/**
 * The when has no else branch, so an unmapped constant fails compilation.
 */
fun ButtonWidgetSourceAnalytics.toAnalyticsNaming() = when (this) {
    ButtonWidgetSourceAnalytics.MAIN_PAGE -> "main_page"
    ButtonWidgetSourceAnalytics.CLUB_DISCOVERY -> "club_discovery"
    ButtonWidgetSourceAnalytics.ZOO -> "zoo"
}
