package com.torletor.platform.loyalty.api

enum class CategorySelectionResult {
    CANCELLED,
    CATEGORIES_CHANGED,
    IGNORE,
}
