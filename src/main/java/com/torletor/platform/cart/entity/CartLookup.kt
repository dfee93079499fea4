/*
 * Pairs an optional cart with three non-null goods lists as one immutable value.
 */
package com.torletor.platform.cart.entity

import com.torletor.platform.goods.entity.Goods

data class CartLookup(
    val cart: Cart?,
    val goods: List<Goods>,
    val goodsRecommendationList: List<Goods>, // товары в разделе рекомендуется
    val cartShowcase: List<Goods>
)
