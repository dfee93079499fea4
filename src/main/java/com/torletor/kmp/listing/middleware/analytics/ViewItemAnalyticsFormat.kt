/*
 * Picks the separator and the placeholder for missing values when item values are joined into one
 * string.
 */
package com.torletor.kmp.listing.middleware.analytics

enum class ViewItemAnalyticsFormat(
    val separator: String,
    val absentValue: String,
    legacy: Boolean,
) {
    LEGACY(", ", "_", true),
    SYSTEM_ANALYTICS(",", "", false),
}
