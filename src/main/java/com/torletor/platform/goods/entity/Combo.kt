/*
 * Combo offer with an id, current and regular cost as BigDecimal, a discount string and its goods.
 */
package com.torletor.platform.goods.entity

import java.math.BigDecimal

data class Combo(
    val id: Long,
    val cost: BigDecimal,
    val costRegular: BigDecimal,
    val discount: String,
    val goods: ArrayList<Goods>,
)
