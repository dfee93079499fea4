/*
 * Pairs a delivery price with a basket price, a style and a current flag; equality compares all
 * four.
 */
package com.torletor.platform.cart.entity

import java.math.BigDecimal

data class DeliveryPricesItem(
    val deliveryPrice: BigDecimal,
    val basketPrice: BigDecimal,
    val styleId: DeliveryPriceStyle,
    val isCurrent: Boolean
)
