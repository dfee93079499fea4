/*
 * Immutable serializable record tying a quantity range to a named discount, price and cost.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class GoodsQuantityDiscountPromo(
    val quantityStart: Int,
    val quantityEnd: Int,
    val name: String,
    val discountValue: Int,
    val price: Int,
    val cost: Int,
)
