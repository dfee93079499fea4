package com.torletor.kmp.cart.domain

import com.torletor.kmp.goods.Goods

/**
 * Data class CartItemResponse
 *
 * Сущность универсального ответа товара с корзиной
 *
 */
data class CartItemResponse(
    val carts: List<Cart>,
    val cartItems: List<CartItem>,
    val goods: List<Goods>,
    val forgottenGoodsList: List<Goods>,
    val recommendedGoodsList: List<Goods>?,
    val goodsCarouselList: List<Goods>?,
)
