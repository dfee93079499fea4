package com.torletor.kmp.cart.domain

import com.torletor.kmp.money.Money

/**
 * Instances compare by reference, since this is no data class.
 */
class BonusCartUsing(
    val delivery: Int,
    val deliveryCost: Money,
    val deliveryUsing: Double,
    val goodsCost: Money,
    val goodsUsing: Double,
)
