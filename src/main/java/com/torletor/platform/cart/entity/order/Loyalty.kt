/*
 * Applied amount and points are BigDecimal, while the percentage stays a string.
 */
package com.torletor.platform.cart.entity.order

import java.io.Serializable
import java.math.BigDecimal

data class Loyalty(
    val applied: BigDecimal,
    val points: BigDecimal,
    val percentage: String
) : Serializable
