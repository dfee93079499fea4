package com.torletor.platform.cart.entity

import java.math.BigDecimal

data class BonusCartUsing(
    val delivery: Int,
    val deliveryCost: BigDecimal,
    val deliveryUsing: BigDecimal,
    val goodsCost: BigDecimal,
    val goodsUsing: BigDecimal,
)
