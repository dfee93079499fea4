/*
 * Makes the quantity-discount step at the effect's index the only selected step for the goods with
 * a matching id.
 */
package com.torletor.platform.cms.constructor.widgets.goods.core

import com.torletor.platform.favorites.GoodsWithAnimation
import com.torletor.platform.goods.entity.selectedIndexQDP

class SelectQuantityDiscountReducer(
    private val effect: GoodsSharedEffect,
) : Function1<List<GoodsWithAnimation>, List<GoodsWithAnimation>> {
    override fun invoke(p1: List<GoodsWithAnimation>): List<GoodsWithAnimation> {
        val items = p1
        // effect must be SelectedQuantityDiscount, or the cast throws; after the cast,
        // effect.index can be read directly.
        val goodsId = (effect as GoodsSharedEffect.QuantityDiscount.SelectedQuantityDiscount).goodsId
        val index = effect.index
        return items.map { gwa ->
            val g = gwa.goods
            val qdp = g.quantityDiscountPromo
            // Goods that already have this selection are returned unchanged. For example, index 2
            // over three steps selects only the third, and an out-of-range index leaves none
            // selected.
            if (g.id != goodsId || selectedIndexQDP(qdp) == index) return@map gwa
            val newQdp = qdp.mapIndexed { i, s -> s.copy(isSelected = i == index) }
            gwa.copy(goods = g.copy(quantityDiscountPromo = newQdp))
        }
    }
}
