/*
 * Lowers a goods count by its step and never below zero.
 */
package com.torletor.platform.cart

import com.torletor.platform.cart.entity.LocalGoods

class DecrementCount : (LocalGoods.GoodsCount) -> LocalGoods.GoodsCount {
    override fun invoke(count: LocalGoods.GoodsCount): LocalGoods.GoodsCount {
        val newCount = count.count - count.step
        // Falling under minCount drops to zero, not to minCount; for example, count 3, step 1,
        // minCount 3 gives 0.
        val safeNewCount = count.minCount?.let { min ->
            if (newCount < min) 0 else newCount.coerceAtLeast(0)
        } ?: newCount.coerceAtLeast(0)
        return count.copy(count = safeNewCount)
    }
}
