/*
 * Builds the analytics record for adding a goods item to the cart. It fills the fields from the
 * goods, its prices and the goods helper functions, then adds cart context: cart id, editing
 * state, the added amount and the source.
 */
package com.torletor.platform.cart.analytics

import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.cart.entity.analytics.CartItemAnalyticsData
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.featuresAnalytics
import com.torletor.platform.goods.entity.isBoughtEarlier
import com.torletor.platform.goods.entity.itemFullPrice
import com.torletor.platform.goods.entity.itemPrice
import com.torletor.platform.goods.entity.itemPriceHyper

/**
 * allGoodsInCart is used only to find the item's position, matched by id; for example, an id at
 * index 2 gives sourcePosition 2.
 */
fun buildAddToCartAnalytics(
    goods: Goods,
    allGoodsInCart: List<Goods>,
    cartId: String?,
    isOrderUpdating: Boolean,
    addingQuantity: Int,
    source: AddRemoveSource?,
): CartItemAnalyticsData.AddCartItem {
    // Position of this item in the list, 0 if it is not there
    val position = allGoodsInCart.indexOfFirst { it.id == goods.id }.coerceAtLeast(0)
    // Copying EMPTY leaves every field not set here at its template value; isIgnored is forced to
    // false, and the quantity is sent as text, so 3 becomes "3".
    return CartItemAnalyticsData.AddCartItem.EMPTY.copy(
        isIgnored = false,
        addRemoveSource = source,
        categoryId = goods.goodsCategoryId,
        category = goods.categoryName,
        subcategory = goods.subcategoryName,
        itemName = goods.name,
        itemId = goods.id,
        itemPrice = itemPrice(goods),
        itemFullPrice = itemFullPrice(goods.prices),
        itemRating = goods.rating?.rate,
        sourcePosition = position,
        editing = isOrderUpdating,
        boughtEarlier = isBoughtEarlier(goods),
        itemPriceHyper = itemPriceHyper(goods),
        amountOfAdded = addingQuantity.toString(),
        modelType = goods.modelType,
        ruleId = goods.ruleId,
        features = featuresAnalytics(goods),
        cartId = cartId,
        quantityDiscount = goods.isQuantityDiscount,
    )
}
