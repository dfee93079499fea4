/*
 * Resets goods to minCount, or to 1 when there is none, and replaces its stamps with GoodsStamps
 * built from the given position.
 */
package com.torletor.platform.cart

import com.torletor.platform.cart.entity.LocalGoods

class ResetToMinCount(
    private val position: Int
) : (LocalGoods) -> LocalGoods {
    override fun invoke(goods: LocalGoods): LocalGoods {
        val goodsCount = goods.goodsCount.copy(count = goods.goodsCount.minCount ?: 1)
        return goods.copy(goodsCount, LocalGoods.GoodsStamps(position))
    }
}
