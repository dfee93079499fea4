/*
 * Sets a goods count to zero, leaving its limits, step and weight unchanged.
 */
package com.torletor.platform.cart

import com.torletor.platform.cart.entity.LocalGoods

class ResetCount : (LocalGoods.GoodsCount) -> LocalGoods.GoodsCount {
    override fun invoke(count: LocalGoods.GoodsCount): LocalGoods.GoodsCount {
        return count.copy(count = 0)
    }
}
