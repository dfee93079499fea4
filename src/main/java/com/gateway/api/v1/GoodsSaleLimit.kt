/*
 * Immutable serializable record of minimum, maximum and fold sale quantities, all plain integers.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class GoodsSaleLimit(
    val minSaleQuantity: Int,
    val maxSaleQuantity: Int,
    val foldQuantity: Int,
)
