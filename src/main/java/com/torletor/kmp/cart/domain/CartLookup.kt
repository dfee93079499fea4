package com.torletor.kmp.cart.domain

import com.torletor.kmp.goods.Goods

/**
 * Корзина [cart] со списком позиций [cartItems], товары корзины [goods],
 * рекомендации [goodsRecommendationList] и витрина корзины [cartShowcase].
 */
data class CartLookup(
    val cart: Cart?,
    val goods: List<Goods>,
    val goodsRecommendationList: List<Goods>,
    val cartShowcase: List<Goods>,
    val cartItems: List<CartItem>?,
)
