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
 * Starts from EMPTY and overrides fields from this item, so any field not set here keeps EMPTY's
 * value.
 */
fun Goods.buildAddToCartAnalytics(
    goods: List<Goods>,
    searchString: String?,
    isReplacedByUser: Boolean,
    position: Int,
    addRemoveSource: AddRemoveSource
): CartItemAnalyticsData.AddCartItem {
    val item = CartItemAnalyticsData.AddCartItem.EMPTY
    val itemId = this.id
    val itemProductName = this.name
    val categoryName = this.categoryName
    val goodsCategoryId = this.goodsCategoryId
    val category = this.subcategoryName
    // Position of this item in the list, 0 if it is not there
    val indexOfFirst = goods.indexOfFirst { it.id == this.id }
    // For example, -1 becomes 0 and 3 stays 3, so an absent item and the first item both report 0.
    val indexOfFirst1 = if (indexOfFirst >= 0) indexOfFirst else 0
    val itemPrice = itemPrice(this)
    val itemFullPrice = itemFullPrice(this.prices)
    // A missing rating is sent as 0.0, the same as an explicit zero rate.
    val rate = this.rating?.rate ?: 0.0f
    val chips = this.chips
    // A null isPromo counts as false.
    val discountType = (this.isPromo == true)
    val replenishment = isBoughtEarlier(this)
    val extendedProductTag = this.imageLabelText
    val sbermarketId = itemPriceHyper(this)
    val discountPercent = position.toString()
    val discountCurrency = this.modelType
    val discountOption = this.ruleId
    val purchaseNecessity = featuresAnalytics(this)
    // copy leaves EMPTY unchanged. cartPrefill is always CART, whatever addRemoveSource is.
    val after = item.copy(
        cartPrefill = AddRemoveSource.CART,
        addRemoveFrom = addRemoveSource,
        cartPage = goodsCategoryId,
        cartBrand = categoryName,
        cartSection = goodsCategoryId,
        cartCategory = category,
        itemProductName = itemProductName,
        itemId = itemId,
        itemPrice = itemPrice,
        itemFullPrice = itemFullPrice,
        rating = rate,
        positionInList = indexOfFirst1,
        itemLabelText = chips,
        labelValue = discountType,
        replenishment = replenishment,
        extendedProductTag = extendedProductTag,
        sbermarketId = sbermarketId,
        widgetSequenceNumber = discountPercent,
        discountCurrency = discountCurrency,
        discountPercent = discountOption,
        discountOption = purchaseNecessity,
        search = isReplacedByUser,
        searchTerm = searchString
    )
    return after
}
