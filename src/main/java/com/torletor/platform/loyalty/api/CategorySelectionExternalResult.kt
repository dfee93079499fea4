package com.torletor.platform.loyalty.api

enum class CategorySelectionExternalResult {
    CANCELLED,
    CATEGORIES_CHANGED,
    IGNORE,
}
