/*
 * Describes one line of an order; replacementItem nests another OrderItem for a substitute, and
 * Serializable requires every property type, nested items included, to be serializable.
 */
package com.torletor.platform.cart.entity.order

import java.io.Serializable
import java.math.BigDecimal

data class OrderItem(
    val id: String,
    val name: String,
    val imageSmallUrl: String?,
    val quantity: BigDecimal,
    val replacementItem: OrderItem?,
    val oldQuantity: BigDecimal?,
    val oldPrice: BigDecimal?,
    val chips: String,
    val price: BigDecimal?,
    val priceWeight: BigDecimal?,
    val positionValue: BigDecimal?,
    val flagWeightGood: Int?,
    val isSellersSku: Boolean,
    val isSample: Boolean,
) : Serializable
