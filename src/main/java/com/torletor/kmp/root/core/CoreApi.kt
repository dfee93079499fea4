/*
 * Holds core services as read-only references with no logic: logging, toggles, analytics and brand
 * each appear as an API type plus a second module or port type, and toggles also carry an override
 * handle.
 */
package com.torletor.kmp.root.core

import com.torletor.kmp.analytics.api.kmp.AnalyticsControl
import com.torletor.kmp.analytics.api.platform.AnalyticsPort
import com.torletor.kmp.brand.api.kmp.Brand
import com.torletor.kmp.brand.api.platform.BrandPort
import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.log.LoggerModule
import com.torletor.kmp.toggle.api.kmp.Toggle
import com.torletor.kmp.toggle.api.kmp.ToggleOverride
import com.torletor.kmp.toggle.api.platform.TogglePort

class CoreApi(
    val logger: LentaLogger,
    val loggerPort: LoggerModule,
    val toggle: Toggle,
    val togglePort: TogglePort,
    val toggleOverride: ToggleOverride,
    val analytics: AnalyticsControl,
    val analyticsPort: AnalyticsPort,
    val brand: Brand,
    val brandPort: BrandPort,
)
