/*
 * Defines the separator and the missing-value marker used when joining per-item prices and model
 * types into analytics strings.
 */
package com.torletor.platform.listing.android.mvi.middleware

enum class ViewItemAnalyticsFormat(
    val separator: String,
    val absentValue: String,
    val isLegacy: Boolean,
) {
    LEGACY(
        separator = ", ",
        absentValue = "_",
        isLegacy = true,
    ),
    @Suppress("unused")
    SYSTEM_ANALYTICS(
        separator = ",",
        absentValue = "",
        isLegacy = false,
    ),
}
