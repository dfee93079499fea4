package com.torletor.platform.combo.items.middleware

import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.cart.entity.analytics.CartItemAnalyticsData
import com.torletor.platform.cart.entity.analytics.RemoveFromCartMethod
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.featuresAnalytics

/**
 * Builds add-to-cart analytics from this item. The same source fills both `source` and `addType`.
 * A blank `addReason` is sent as null. A null `isPurchased` counts as not purchased, and a missing
 * rating gives a null rate.
 */
fun Goods.toCartAddAnalyticsData(
    source: AddRemoveSource,
    screenName: String,
    screenSection: String,
    addReason: String
) = CartItemAnalyticsData.AddCartItem(
    source = source,
    addType = source,
    cachedCategoryCode = goodsCategoryId,
    cachedCategoryName = categoryName,
    goodsCategoryName = subcategoryName,
    cachedGoodsName = name,
    cachedGoodsCode = id,
    cachedGoodsPrice = prices.cost,
    cachedGoodsPriceRegular = prices.costRegular,
    cachedGoodsRate = rating?.rate,
    isGoodsCokPurchased = isPurchased == true,
    cokPurchaseReason = addReason.ifBlank { null },
    goodsModelType = modelType,
    comboGoodsSetTypeId = ruleId,
    cachedGoodsAdvancedFeatures = featuresAnalytics(),
    screenName = screenName,
    screenSection = screenSection,
)

/**
 * The remove method is always `REMOVE_ONE_FROM_CART`, whatever `numberOfRemovedItems` says, so the
 * count is the only place a bulk removal shows.
 */
fun Goods.toCartRemoveAnalyticsData(
    source: AddRemoveSource,
    numberOfRemovedItems: Int
) = CartItemAnalyticsData.RemoveCartItem(
    cachedGoodsId = id,
    cachedCategoryName = categoryName,
    cachedSubcategoryName = subcategoryName,
    source = source,
    cachedGoodsName = name,
    cachedGoodsPrice = prices.cost,
    cachedGoodsPriceRegular = prices.costRegular,
    cachedGoodsRate = rating?.rate,
    removeMethod = RemoveFromCartMethod.REMOVE_ONE_FROM_CART,
    numberOfRemovedItems = numberOfRemovedItems,
    cachedGoodsAdvancedFeatures = featuresAnalytics()
)
