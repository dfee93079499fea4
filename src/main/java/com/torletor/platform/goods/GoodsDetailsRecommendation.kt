/*
 * Immutable value pairing one main goods item with two goods lists.
 */
package com.torletor.platform.goods

import com.torletor.platform.goods.entity.Goods

/**
 * Each list has its own total and nullable id, stored separately from the list size.
 */
data class GoodsDetailsRecommendation(
    val mainGoods: Goods,
    val relatedGoodsTotal: Int,
    val relatedGoods: List<Goods>,
    val alsoBuyGoodsTotal: Int,
    val alsoBuyGoods: List<Goods>,
    val relatedListId: String?,
    val alsoBuyListId: String?
)
