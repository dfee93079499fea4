/*
 * Serializable set of BigDecimal order amounts in which only refusedDiffAmount and
 * weightDiffAmount may be null.
 */
package com.torletor.platform.cart.entity.order

import java.io.Serializable
import java.math.BigDecimal

/**
 * Generated equals compares BigDecimal by value and scale, so 1.0 and 1.00 make records unequal.
 */
data class PriceData(
    val fullOrderAmount: BigDecimal,
    val promoActionDiscountAmount: BigDecimal,
    val promoCodeDiscountAmount: BigDecimal,
    val deliveryPrice: BigDecimal,
    val orderAmount: BigDecimal,
    val refusedDiffAmount: BigDecimal?,
    val weightDiffAmount: BigDecimal?
) : Serializable
