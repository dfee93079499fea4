/*
 * Holds a promocode's discount as optional money, percent and type, plus a free-delivery flag and
 * required minimum cost.
 */
package com.torletor.kmp.cart.domain

import com.torletor.kmp.money.Money

data class PromocodeAction(
    val id: String,
    val discount: Money?,
    val discountPercent: Double?,
    val discountType: PromocodeDiscountType?,
    val freeDelivery: Boolean,
    val minCost: Money
)
