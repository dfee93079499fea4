package com.torletor.platform.cart.analytics

/** Источники события show_recommendations */
fun RecommendationsShowSource.toAnalyticsNaming(): String = when (this) {
    // The sent values spell "unlimit", while the enum names read UNLIMITE.
    RecommendationsShowSource.UNLIMITE_EMPTY_CART -> "unlimit_empty_cart"
    RecommendationsShowSource.UNLIMITE_CART -> "unlimit_cart"
    RecommendationsShowSource.CART -> "cart"
}
