package com.torletor.platform.catalog.analytics.additional

import java.util.Locale

enum class SuggestType {
    SUGGEST_CATEGORY,
    SUGGEST_HISTORY,
    SUGGEST_TEXT;

    val analyticsName: String get() = name.lowercase(Locale.ROOT)
}
