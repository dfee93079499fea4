/*
 * Pairs a delivery price with a basket price, a style and a current flag.
 */
package com.torletor.kmp.cart.domain

import com.torletor.kmp.money.Money

data class DeliveryPricesItem(
    val deliveryPrice: Money,
    val basketPrice: Money,
    val styleId: DeliveryPriceStyle,
    val isCurrent: Boolean,
)
