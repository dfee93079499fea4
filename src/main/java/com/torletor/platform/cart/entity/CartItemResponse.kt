/*
 * Bundles carts, cart items and goods lists in one immutable value; only recommendedGoodsList and
 * goodsCarouselList may be null.
 */
package com.torletor.platform.cart.entity

import com.torletor.platform.goods.entity.Goods

data class CartItemResponse(
    val carts: List<Cart>,
    val cartItems: List<CartItem>,                   // позиции в корзине
    val goods: List<Goods>,
    val forgottenGoodsList: List<Goods>,
    val recommendedGoodsList: List<Goods>?,
    val goodsCarouselList: List<Goods>?
)
