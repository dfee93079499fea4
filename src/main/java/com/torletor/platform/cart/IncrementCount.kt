/*
 * Raises a goods count by its step, clamped to maxCount when one is set.
 */
package com.torletor.platform.cart

import com.torletor.platform.cart.entity.LocalGoods

class IncrementCount : (LocalGoods.GoodsCount) -> LocalGoods.GoodsCount {
    override fun invoke(count: LocalGoods.GoodsCount): LocalGoods.GoodsCount {
        val newCount = count.count + count.step
        // For example, count 4, step 3 and maxCount 5 give 5, which is not a step multiple.
        val safeNewCount = newCount.coerceAtMost(count.maxCount ?: newCount)
        return count.copy(count = safeNewCount)
    }
}
