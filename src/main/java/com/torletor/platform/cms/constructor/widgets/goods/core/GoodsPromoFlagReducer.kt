/*
 * Sets isPromoChipsTriggered to enabled on the goods whose id equals goodsId and returns a new
 * list with the same order and size.
 */
package com.torletor.platform.cms.constructor.widgets.goods.core

import com.torletor.platform.favorites.GoodsWithAnimation

class GoodsPromoFlagReducer(
    private val goodsId: String,
    private val enabled: Boolean,
) : Function1<List<GoodsWithAnimation>, List<GoodsWithAnimation>> {
    override fun invoke(p1: List<GoodsWithAnimation>): List<GoodsWithAnimation> {
        val goods = p1
        return goods.map { wrapper ->
            if (wrapper.goods.id != goodsId) return@map wrapper
            wrapper.copy(
                goods = wrapper.goods.copy(isPromoChipsTriggered = enabled),
            )
        }
    }
}
