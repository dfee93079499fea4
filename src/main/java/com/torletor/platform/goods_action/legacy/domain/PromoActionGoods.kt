/*
 * Links a goods item id to an optional category id inside a promo action.
 */
package com.torletor.platform.goods_action.legacy.domain

data class PromoActionGoods(
    val goodsItemId: String,
    val categoryId: String?
)
