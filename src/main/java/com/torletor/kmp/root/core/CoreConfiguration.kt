/*
 * Groups per-module settings for the core; only the logger configuration has a default, so callers
 * must supply brand, toggle and analytics settings.
 */
package com.torletor.kmp.root.core

import com.torletor.kmp.analytics.api.platform.AnalyticsConfiguration
import com.torletor.kmp.brand.api.platform.BrandConfiguration
import com.torletor.kmp.log.api.platform.LoggerConfiguration
import com.torletor.kmp.toggle.api.platform.ToggleConfiguration

public data class CoreConfiguration(
    val brand: BrandConfiguration,
    val logger: LoggerConfiguration = LoggerConfiguration(),
    val toggle: ToggleConfiguration,
    val analytics: AnalyticsConfiguration,
)
