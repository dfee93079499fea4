package com.torletor.platform.goods.analytics

fun ProductPageSource.toAnalyticsNaming(): String {
    // lowercase() is locale-independent, so the value does not change with device language.
    // Renaming a constant changes its reported value.
    return when (this) {
        ProductPageSource.INAPPSTORY_GAME -> "inappstory_game"
        else -> name.lowercase()
    }
}
