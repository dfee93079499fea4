/*
 * Returns the quantity of the first removed cart item whose goodsItemId matches the request, or 0
 * for a null list or no match.
 */
package com.torletor.platform.cart.android

import com.torletor.platform.cart.entity.CartItem

internal object CartItemAddResolver {
    @JvmStatic
    fun serverQuantity(
        requestedGoodsItemId: String,
        removedCartItems: List<CartItem>?
    ): Int =
        removedCartItems
            ?.firstOrNull { it.goodsItemId == requestedGoodsItemId }
            ?.quantity
            ?: 0
}
