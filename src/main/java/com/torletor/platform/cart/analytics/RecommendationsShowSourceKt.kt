/*
 * Gives the analytics label for where recommendations were shown: unlimit empty cart, unlimit cart
 * or regular cart.
 */
package com.torletor.platform.cart.analytics

/** Источники события show_recommendations */
fun RecommendationsShowSource.toAnalyticsNaming(): String = when (this) {
    RecommendationsShowSource.UNLIMIT_EMPTY_CART -> "unlimit_empty_cart"
    RecommendationsShowSource.UNLIMIT_CART -> "unlimit_cart"
    RecommendationsShowSource.CART -> "cart"
}
