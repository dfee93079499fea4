package com.torletor.platform.catalog.analytics.additional

import java.util.Locale

// Entries at ordinals 4..6 are reported by their lower-cased constant name, the rest as they are
fun ScanSource.toOmniNaming(): Any = when (ordinal) {
    // Tied to declaration order, so reordering ScanSource entries changes which ones are
    // lower-cased.
    4, 5, 6 -> name.lowercase(Locale.ROOT)
    else -> this
}

enum class ScanSource {
    CATALOG_LEVEL_1,
    CATALOG_LEVEL_2,
    CATALOG_PRODUCTS_LIST,
    COUPONS,
    COUPONS_TAB,
    LISTING,
    MAIN_PAGE,
    SUBSCRIPTIONS,
    SUBSCRIPTIONS_DETAILS,
    SUBSCRIPTIONS_LIST,
    SUBSCRIPTION_DETAILS,
}
