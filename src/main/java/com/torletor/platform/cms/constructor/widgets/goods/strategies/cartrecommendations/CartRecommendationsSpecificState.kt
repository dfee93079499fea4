/*
 * Holds visible-item analytics grouped by view source, then by string key; empty by default.
 */
package com.torletor.platform.cms.constructor.widgets.goods.strategies.cartrecommendations

data class CartRecommendationsSpecificState(
    val visibleItems: Map<CartRecommendationsViewSource, Map<String, CartRecommendationsVisibleAnalytics>> = emptyMap(),
)
