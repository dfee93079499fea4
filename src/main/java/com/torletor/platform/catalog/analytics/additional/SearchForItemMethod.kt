package com.torletor.platform.catalog.analytics.additional

enum class SearchForItemMethod {
    SUGGEST_HISTORY,
    SUGGEST_TEXT,
    QUERY,
    TEXT,
    BARCODE,
    SUGGEST_GOODS,
    HISTORY,
    LIST,
    DEEPLINK,
}
