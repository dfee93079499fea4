/*
 * Immutable value pairing relation and collection ids with a promo-only flag.
 */
package com.torletor.platform.goods_action.goods_action_details.android.content

data class SelectionGoodsFact(
    val relationId: Int,
    val collectionId: Long,
    val showOnlyPromoGoods: Boolean,
)
