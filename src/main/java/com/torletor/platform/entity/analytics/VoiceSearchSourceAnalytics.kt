/*
 * Lists voice search entry points, reported as lowercased constant names, e.g. main_page.
 */
package com.torletor.platform.entity.analytics

enum class VoiceSearchSourceAnalytics {
    MAIN_PAGE,
    CATALOG,
    SEARCH,
}

fun VoiceSearchSourceAnalytics.toAnalyticsName() = name.lowercase()
