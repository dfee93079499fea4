/*
 * Builds the cart analytics payloads for a Goods item, one for adding it and one for removing it.
 * Both copy the item's id, name, category and subcategory names, current and regular price, rating
 * and feature analytics, so add and remove events describe the same product in the same way.
 */
package com.torletor.platform.combo.items.middleware

import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.cart.entity.analytics.CartItemAnalyticsData
import com.torletor.platform.cart.entity.analytics.RemoveFromCartMethod
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.featuresAnalytics

/**
 * Fields with no source here, such as recipe, banner, stamps and the level-3 category, are sent as
 * null. A null isPromo or isPurchased is reported as false, and a missing rating gives a null
 * itemRating.
 */
fun Goods.toCartAddAnalyticsData(
    source: AddRemoveSource,
    widgetId: String?,
    widgetName: String?,
    discount: String?
) = CartItemAnalyticsData.AddCartItem(
    addRemoveSource = source,
    categoryId = goodsCategoryId,
    category = categoryName,
    subcategoryId = null,
    subcategory = subcategoryName,
    categoryIdLevel3 = null,
    categoryLevel3 = null,
    itemName = name,
    itemId = id,
    itemPrice = prices.cost,
    itemFullPrice = prices.costRegular,
    itemRating = rating?.rate,
    sourcePosition = null,
    recipeId = null,
    recipeName = null,
    bannerId = null,
    bannerName = null,
    bannerNumber = null,
    bannerPlace = null,
    setId = null,
    stamps = null,
    stampsDiscount = null,
    fixed = isPromo == true,
    editing = false,
    boughtEarlier = isPurchased == true,
    discount = discount,
    itemPriceHyper = null,
    modelType = modelType,
    ruleId = ruleId,
    features = featuresAnalytics(this),
    widgetId = widgetId,
    widgetName = widgetName,
)

/**
 * The method is always REMOVE_ONE_FROM_CART, and quantity is the cartCount passed in by the caller
 * rather than a value read from the item.
 */
fun Goods.toCartRemoveAnalyticsData(
    source: AddRemoveSource,
    cartCount: Int
) = CartItemAnalyticsData.RemoveCartItem(
    itemId = id,
    category = categoryName,
    subcategory = subcategoryName,
    addRemoveSource = source,
    itemName = name,
    itemPrice = prices.cost,
    itemFullPrice = prices.costRegular,
    itemRating = rating?.rate,
    method = RemoveFromCartMethod.REMOVE_ONE_FROM_CART,
    quantity = cartCount,
    features = featuresAnalytics(this)
)
