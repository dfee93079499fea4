/*
 * Sets a goods count to a fixed value, with no clamping to minCount, maxCount or zero.
 */
package com.torletor.platform.cart

import com.torletor.platform.cart.entity.LocalGoods

class SetGoodsCount(
    private val count: Int
) : (LocalGoods.GoodsCount) -> LocalGoods.GoodsCount {

    override fun invoke(goodsCount: LocalGoods.GoodsCount): LocalGoods.GoodsCount {
        return goodsCount.copy(count = count)
    }
}
