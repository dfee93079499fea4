/*
 * Holds the image URLs, goods count and total cost taken from the cart.
 */
package com.torletor.platform.cart.want.to.edit.order.mvi

import java.math.BigDecimal

data class WantToEditOrderState(
    val imageUrls: ArrayList<String>,
    val goodsCount: Int,
    val goodsCost: BigDecimal
)
