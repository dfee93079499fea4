/*
 * Plain holder of the four core modules, built once per app scope by the core provider.
 */
package com.torletor.kmp.root.core

import com.torletor.kmp.analytics.AnalyticsModule
import com.torletor.kmp.brand.BrandModule
import com.torletor.kmp.log.LoggerModule
import com.torletor.kmp.toggle.ToggleModule

class CoreModules(
    val logger: LoggerModule,
    val toggle: ToggleModule,
    val analytics: AnalyticsModule,
    val brand: BrandModule,
)
