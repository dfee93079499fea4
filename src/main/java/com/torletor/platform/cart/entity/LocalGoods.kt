/*
 * Describes one goods line in the cart: its count with optional min and max bounds, step and
 * weight, its stamps per item, and an optional best-stamp offer with a price.
 */
package com.torletor.platform.cart.entity

import java.math.BigDecimal

data class LocalGoods(
    val goodsCount: GoodsCount,
    val goodsStamps: GoodsStamps,
    val bestGoodsStamps: BestGoodsStamps?
) {
    data class GoodsStamps(
        val stampsPerItem: Int
    )

    data class BestGoodsStamps(
        val stampsPerItem: Int,
        val price: BigDecimal
    )

    data class GoodsCount(
        val count: Int,
        val minCount: Int?,

        val maxCount: Int?,
        val step: Int,

        val weight: BigDecimal
    )
}
