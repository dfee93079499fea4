/*
 * Per-item analytics record of ten boolean flags plus a nullable model type and prices;
 * AddVisibleItems and the state's visibleItems pair it with string keys.
 */
package com.torletor.platform.cms.constructor.widgets.goods.strategies.cartrecommendations

data class CartRecommendationsVisibleAnalytics(
    val noPhoto: Boolean,
    val modelType: String?,
    val isBlockedForSale: Boolean,
    val isFavorite: Boolean,
    val isOnlyPickup: Boolean,
    val isPromo: Boolean,
    val isPurchased: Boolean,
    val isPersonalPrice: Boolean,
    val hasVideo: Boolean,
    val isQuantityDiscount: Boolean,
    val isQuantityDiscountShown: Boolean,
    val itemPrice: String?,
    val itemFullPrice: String?,
)
