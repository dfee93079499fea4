/*
 * Display state for the main goods item on the similar-goods screen: name, optional image, price
 * texts and flags, unit name, and current plus optional regular price parts.
 */
package com.torletor.platform.catalog.similar

import com.torletor.platform.goods.android.entity.PriceParts

data class MainGoodsViewState(
    val name: String,
    val imageUrl: String?,
    val priceText: String,
    val discountedText: String,
    val labelText: String,
    val isLoyaltyCardPrice: Boolean,
    val isPromoactionPrice: Boolean,
    val isNeedBlur: Boolean,
    val isNewPriceDesignEnabled: Boolean,
    val costParts: PriceParts,
    val costRegularParts: PriceParts?,
    val unitName: String
)
