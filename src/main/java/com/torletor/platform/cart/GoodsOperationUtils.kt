/*
 * Works out the LocalGoods state one goods entry would have after an operation, by passing the map
 * to the matching GoodsCountUtils call and reading back that goods id. Operation is the closed set
 * of supported changes; only AddToCart and SetValue carry data.
 */
package com.torletor.platform.cart

import com.torletor.platform.cart.entity.LocalGoods

object GoodsOperationUtils {

    /**
     * If the map returned by GoodsCountUtils has no entry for operationGoodsId, error() throws
     * IllegalStateException.
     */
    fun buildNextOperationState(
        operationGoodsId: String,
        operation: Operation,
        goodsCountMap: Map<String, LocalGoods>,
        valueArg: Int,
    ): LocalGoods {
        val goodsId = operationGoodsId
        val localGoodsList = goodsCountMap
        // Only the SetValue branch reads this quantity.
        val currentGoodsQuantity = valueArg
        // Each branch yields a copy of the map with the entry for goodsId updated
        return when (operation) {
            Operation.Increase -> {
                GoodsCountUtils.increase(localGoodsList, goodsId)
            }

            Operation.Decrease -> {
                GoodsCountUtils.decrease(localGoodsList, goodsId)
            }

            is Operation.AddToCart -> {
                // AddToCart passes its per-item stamp count, which defaults to 0.
                val appliedStamps = operation.appliedStampsPerItem
                GoodsCountUtils.addToCart(localGoodsList, goodsId, appliedStamps)
            }

            Operation.Remove -> {
                GoodsCountUtils.remove(localGoodsList, goodsId)
            }

            is Operation.SetValue -> {
                GoodsCountUtils.setValue(localGoodsList, goodsId, currentGoodsQuantity)
            }

        }.get(goodsId) ?: error("Could not be null as has been just changed")
    }

    /**
     * Remove, Increase and Decrease are singletons with no data.
     */
    sealed class Operation {
        object Remove : Operation()

        object Increase : Operation()

        object Decrease : Operation()

        data class AddToCart(
            val appliedStampsPerItem: Int = 0,
            val isRestore: Boolean = false,
        ) : Operation()

        /**
         * Defaults to 0 when no value is given.
         */
        data class SetValue(val value: Int = 0) : Operation()
    }
}
