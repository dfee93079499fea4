package com.torletor.platform.entity.analytics

/**
 * The lowercased enum name is sent as is, so renaming a constant changes the reported value.
 */
fun BannerSourceAnalytics.toAnalyticsName() = name.lowercase()
