/*
 * Holds the cart goods' image URLs, their count and their total cost.
 */
package com.torletor.platform.cart.goods.to.order.mvi

import java.math.BigDecimal

internal data class GoodsToOrderState(
    val imageUrls: ArrayList<String>,
    val goodsCount: Int,
    val goodsCost: BigDecimal
)
