/*
 * Sets goods to an exact count with no min, max or zero clamping, and replaces its stamps with
 * GoodsStamps built from the position.
 */
package com.torletor.platform.cart

import com.torletor.platform.cart.entity.LocalGoods

class SetCountAndUpdate(
    private val count: Int,
    private val position: Int
) : (LocalGoods) -> LocalGoods {
    override fun invoke(goods: LocalGoods): LocalGoods {
        return goods.run {
            val updateCount = goodsCount.copy(count = count)
            copy(updateCount, LocalGoods.GoodsStamps(position))
        }
    }
}
