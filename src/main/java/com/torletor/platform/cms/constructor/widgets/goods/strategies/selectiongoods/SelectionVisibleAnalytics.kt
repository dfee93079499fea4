/*
 * Analytics flags and prices for one visible goods item, stored by string key in
 * SelectionGoodsSpecificState and added through the AddVisibleItems effect.
 */
package com.torletor.platform.cms.constructor.widgets.goods.strategies.selectiongoods

data class SelectionVisibleAnalytics(
    val noPhoto: Boolean,
    val modelType: String,
    val isBlockedForSale: Boolean,
    val isFavorite: Boolean,
    val isOnlyPickup: Boolean,
    val isPromo: Boolean,
    val isPinned: Boolean,
    val isPurchased: Boolean,
    val isPersonalPrice: Boolean,
    val hasVideo: Boolean,
    val isQuantityDiscount: Boolean,
    val isQuantityDiscountShown: Boolean,
    val itemPrice: String,
    val itemFullPrice: String
)
