/*
 * Carries cart entries, an optional total cost and cart, several nullable goods lists and a set of
 * goods ids as one immutable-reference result.
 */
package com.torletor.kmp.cart.domain

import com.torletor.kmp.goods.Goods
import com.torletor.kmp.money.Money

/**
 * The untyped lists keep insertion order, the linked set also drops duplicates, and data-class
 * equality compares every field.
 */
data class OrderRepeatDomainResponse(
    val cartList: ArrayList<Any?>,
    val cartItemList: ArrayList<Any?>,
    val totalCost: Money?,
    val cartLookup: Cart?,
    val goodsForgottenList: List<Goods>?,
    val goodsItemList: ArrayList<Any?>,
    val goodsRecommendationList: List<Goods>?,
    val goodsCarouselList: List<Goods>?,
    val quantityDiscountGoodsIds: LinkedHashSet<Any?>
)
