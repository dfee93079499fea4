/*
 * Groups seven boolean flags passed to cart operations; DEFAULT is used wherever CartRepository
 * callers omit cartReturn.
 */
package com.torletor.platform.cart

data class CartReturn(
    val cart: Boolean,
    val cartItemList: Boolean,
    val showCartLookupNotices: Boolean,
    val showCartItemModifyNotices: Boolean,
    val goodsItemList: Boolean,
    val goodsRecommendationList: Boolean,
    val totalCost: Boolean
) {

    companion object {
        /**
         * Only cart, goodsItemList and totalCost are on; the other four flags are off.
         */
        val DEFAULT = CartReturn(
            cart = true,
            cartItemList = false,
            showCartLookupNotices = false,
            showCartItemModifyNotices = false,
            goodsItemList = true,
            goodsRecommendationList = false,
            totalCost = true
        )
    }
}
