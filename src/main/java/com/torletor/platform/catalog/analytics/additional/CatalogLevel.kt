package com.torletor.platform.catalog.analytics.additional

enum class CatalogLevel {
    FIRST,
    SECOND,
    THIRD,
}
