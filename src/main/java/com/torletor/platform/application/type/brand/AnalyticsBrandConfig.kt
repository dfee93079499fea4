/*
 * Bundles two independent analytics booleans into a data class that compares by value.
 */
package com.torletor.platform.application.type.brand

public data class AnalyticsBrandConfig(
    val usesApkRustoreDefaultAdjustTracker: Boolean,
    val enablesGalvenorIntegration: Boolean,
)
