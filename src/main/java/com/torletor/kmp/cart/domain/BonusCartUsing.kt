/*
 * Holds delivery and goods costs, each paired with a Double usage value.
 */
package com.torletor.kmp.cart.domain

import com.torletor.kmp.money.Money

class BonusCartUsing(
    val delivery: Int,
    val deliveryCost: Money,
    val deliveryUsing: Double,
    val goodsCost: Money,
    val goodsUsing: Double,
)
